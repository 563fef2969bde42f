/*
 * Deferred action that calls StatefulLoader.setLoading on the owning SwapFeeLoader with its
 * loadingState relay, passing null, Boolean.FALSE and 6 as the remaining arguments.
 */
package app.swap3;

import func.ThrowingRunnable;

import loading.StatefulLoader;

import relays.StateRelay;

public final class FeeLoadRunnable implements ThrowingRunnable
{
    public final SwapFeeLoader owner;
    
    public FeeLoadRunnable(final SwapFeeLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final StatefulLoader owner = this.owner;
        StatefulLoader.setLoading(owner, (StateRelay)owner.loadingState, null, Boolean.FALSE, 6);
    }
}
