/*
 * Resume state for the suspending getAccountSequence in RippleDataGateway. On resumption it stores
 * the incoming result and calls that method again with itself, so the method continues from label.
 */
package app.ripple;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.noone.android.currency.ripple.data.RippleDataGateway", f = "RippleDataGateway.kt", l = {247}, m = "getAccountSequence")
public final class GetAccountSequenceContinuation extends ContinuationImpl {
    public int label;

    public Object result;
    public final RippleDataGateway this$0;

    public GetAccountSequenceContinuation(RippleDataGateway jsBridgeKt, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jsBridgeKt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so getAccountSequence reuses this
        // continuation and continues from its label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAccountSequence(this);
    }
}
