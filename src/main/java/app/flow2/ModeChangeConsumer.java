/*
 * Checks the model's mode ordinal each time a list arrives. Ordinal 0 does nothing. Ordinal 1
 * posts a new SendRequest to the model's view. Any other ordinal throws IllegalBranchException.
 */
package app.flow2;

import java.util.List;

import func.ThrowingConsumer;

import presentation.Presenter;

import common.IllegalBranchException;

import modes.WalletMode;

public final class ModeChangeConsumer<T> implements ThrowingConsumer {
    public final AccountModel model;

    public ModeChangeConsumer(AccountModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        // Input that is not a List throws ClassCastException here, before the mode is checked.
        List list = (List) o;
        AccountModel accountModel = this.model;
        int ordinal = accountModel.mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Reached for every ordinal other than 0 and 1.
                throw new IllegalBranchException(0);
            }
            WalletMode.DataMode dataMode = WalletMode.DataMode.Real;
            SendRequests.SendRequest sendRequest = new SendRequests.SendRequest();
            Presenter.post(accountModel.view, sendRequest);
        }
    }
}
