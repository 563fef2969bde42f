/*
 * Holds the resume state for the suspending EvmDataSource.getEvmWalletDbAsset call. When resumed,
 * it stores the delivered result, sets the sign bit of label, and calls that method again with
 * itself as the continuation.
 */
package app.evm;

import app.coroutines.CoroutineMetadata;
import app.coroutines.MethodContinuation;

@CoroutineMetadata(c = "io.noone.androidcore.evm_based.data.EvmDataGateway", f = "EvmDataGateway.kt", l = {930}, m = "getEvmWalletDbAsset")
public final class EvmDbAssetContinuation extends MethodContinuation {
    public Object result;
    public int label;
    public final EvmDataSource this$0;

    public EvmDbAssetContinuation(EvmDataSource evmDataSource, MethodContinuation continuation) {
        this.this$0 = evmDataSource;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EvmDataSource.getEvmWalletDbAsset(this.this$0, 0L, this);
    }
}
