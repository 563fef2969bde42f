/*
 * Runnable whose kind picks both the owner's type and the action. Kind 0 casts the owner to
 * SwapController and finishes loading on its loadingFlag. Any other kind casts it to
 * WalletFeeLoader and invokes its sendConfigUseCase. An owner of the wrong type throws
 * ClassCastException only when run.
 */
package app.swap3;

import app.wallet10.WalletFeeLoader;

import func.ThrowingRunnable;

public final class FeeRunnable implements ThrowingRunnable
{
    public final int kind;
    public final Object owner;
    
    public FeeRunnable(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((WalletFeeLoader)this.owner).sendConfigUseCase.invoke();
                return;
            }
            case 0: {
                final SwapController swapController = (SwapController)this.owner;
                SwapController.finishLoading(swapController, swapController.loadingFlag);
                return;
            }
        }
    }
}
