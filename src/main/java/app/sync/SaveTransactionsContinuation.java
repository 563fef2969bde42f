/*
 * Kotlin continuation for the suspending saveTransactions of SyncEvmWalletUseCase. Its public
 * fields hold the transaction list, block, use case, last result and resume label across
 * suspensions, and invokeSuspend re-enters saveTransactions with this object.
 */
package app.sync;

import app.wallet.storage.EvmBlockRecord;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.noone.androidwallet.domain.usecases.wallets.ethereum.SyncEvmWalletUseCase", f = "SyncEvmWalletUseCase.kt", l = {84, 86, 94}, m = "saveTransactions")
public final class SaveTransactionsContinuation extends ContinuationImpl {

    public List transactions;
    public EvmBlockRecord block;
    public SyncEvmWalletUseCase useCase;
    public Object result;
    // The low bits hold the resume point, and invokeSuspend sets the sign bit on each re-entry.
    public int label;
    public final SyncEvmWalletUseCase syncUseCase;

    public SaveTransactionsContinuation(SyncEvmWalletUseCase syncEvmWalletUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.syncUseCase = syncEvmWalletUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the resume point in the low bits. The list and block arguments are passed
        // as null.
        this.label |= Integer.MIN_VALUE;
        return SyncEvmWalletUseCase.saveTransactions(this.syncUseCase, null, null, this);
    }
}
