/*
 * Runnable that calls SwapController.updateLoading on the controller's updatingFlag, passing null,
 * Boolean.FALSE and 6 as the remaining arguments.
 */
package app.swap3;

import func.ThrowingRunnable;

public final class ResetStateRunnable implements ThrowingRunnable
{
    public final SwapController store;
    
    public ResetStateRunnable(final SwapController store) {
        this.store = store;
    }
    
    @Override
    public final void run() {
        final SwapController store = this.store;
        SwapController.updateLoading(store, store.updatingFlag, null, Boolean.FALSE, 6);
    }
}
