/*
 * Resume point for the suspending SyncTronWallet.invoke: invokeSuspend stores the value it is
 * resumed with, sets the top bit of result, and calls back into the same use case passing itself
 * as the continuation.
 */
package app.usecases.tron;

import async.AssetSearchContinuation;
import async.DebugInfo;

import tron.TronAccount;

@DebugInfo(c = "io.noone.androidwallet.domain.usecases.wallets.tron.SyncTronWallet", f = "SyncTronWallet.kt", l = {21, 25,
        26, 28, 29, 32, 33, 37}, m = "invoke")
public final class SyncTronWalletContinuation extends AssetSearchContinuation {
    public Object value;
    public int result;
    public Object wallet;
    public TronAccount account;
    public SyncTronWallet syncTronWallet;
    public final SyncTronWallet tronUseCase;

    public SyncTronWalletContinuation(SyncTronWallet tronUseCase, AssetSearchContinuation completion) {
        super(completion);
        this.tronUseCase = tronUseCase;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Stored before re-entry so the value reaches invoke through this object, since the first
        // argument passed to invoke is null.
        value = o;
        // Marks the continuation as resumed before re-entering the use case.
        result |= 0x80000000;
        return tronUseCase.invoke(null, this);
    }
}
