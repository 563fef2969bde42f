/*
 * Runnable whose kind chooses the owner type. Kind 0 treats the owner as a SwapController and
 * finishes loading on its loadingFlag, exactly as FeeRunnable kind 0 does. Any other kind treats
 * it as a DeleteAccountViewModel and emits Boolean.FALSE on its loading field through
 * Presenter.emit. An owner of the wrong type throws ClassCastException.
 */
package app.swap3;

import deleteaccount.DeleteAccountViewModel;

import presentation.Presenter;

import func.ThrowingRunnable;

public final class SwapResetRunnable implements ThrowingRunnable
{
    public final int kind;
    public final Object owner;
    
    public SwapResetRunnable(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final DeleteAccountViewModel viewModel = (DeleteAccountViewModel)this.owner;
                Presenter.emit(viewModel.loading, Boolean.FALSE);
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
