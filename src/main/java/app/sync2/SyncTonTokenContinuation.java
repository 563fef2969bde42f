/*
 * Holds the suspended state of SyncTonToken.invoke: label records where to resume, the L$ fields
 * keep locals across suspension points, and result receives the value it is resumed with.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(c = "io.noone.androidwallet.domain.usecases.wallets.ton.SyncTonToken", f = "SyncTonToken.kt", l = {26, 49}, m = "invoke")
public final class SyncTonTokenContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public int label;
    public Object result;
    public final SyncTonToken this$0;

    public SyncTonTokenContinuation(SyncTonToken syncTonToken, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncTonToken;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets invoke recognise this object as a resumption rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
