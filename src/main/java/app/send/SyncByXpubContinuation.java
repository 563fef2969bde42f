/*
 * Holds the suspension state for syncByXpub of SyncDogeWalletUseCase: the resume label, saved
 * locals and the last result. When resumed, it re-enters syncByXpub and passes itself in.
 */
package app.send;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import providers.AddressProvider;

@DebugMetadata(c = "io.noone.androidwallet.domain.usecases.SyncDogeWalletUseCase", f = "SyncDogeWalletUseCase.kt", l = {95, 96,
        101, 108}, m = "syncByXpub")
public final class SyncByXpubContinuation extends ContinuationImpl {
    public int label;
    public SyncDogeWalletUseCase useCase;
    public AddressProvider addressProvider;
    public Object result;
    public final SyncDogeWalletUseCase outer;

    public SyncByXpubContinuation(SyncDogeWalletUseCase syncDogeWalletUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.outer = syncDogeWalletUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so syncByXpub can tell it
        // apart from a first call and restore its saved state.
        this.label |= Integer.MIN_VALUE;
        return SyncDogeWalletUseCase.syncByXpub(this.outer, null, this);
    }
}
