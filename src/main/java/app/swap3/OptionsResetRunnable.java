/*
 * Runnable that finishes loading on its SwapController by handing the controller's refreshingFlag
 * to SwapController.finishLoading.
 */
package app.swap3;

import func.ThrowingRunnable;

public final class OptionsResetRunnable implements ThrowingRunnable
{
    public final SwapController owner;
    
    public OptionsResetRunnable(final SwapController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final SwapController owner = this.owner;
        SwapController.finishLoading(owner, owner.refreshingFlag);
    }
}
