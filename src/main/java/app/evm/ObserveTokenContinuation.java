/*
 * Turns a list of token assets and the selected fiat currency into an event. The event holds the
 * first asset mapped with fiat values, or null when the list is empty. invoke is the
 * three-argument entry point: it creates a new continuation for each call, stores the list in L$0
 * and the currency in L$1, then runs invokeSuspend at once with EmptyValue.VALUE. invokeSuspend
 * has no suspension point and reads those two fields, so they must be set before it runs.
 */
package app.evm;

import collections.CollectionUtils;
import app.coroutines.CoroutineMetadata;
import app.coroutines.LambdaContinuation;
import app.coroutines.base.ContinuationRef;
import app.coroutines.state.SuspendMarker;
import common.EventWrapper;
import currency.FiatCurrency;
import app.functions.TriFunction;
import app.lang.EmptyValue;
import app.lang.ResultChecks;
import mapping.TransactionMapper;
import app.wallet.model.TokenAsset;
import app.wallet.storage.EvmErc20Token;

import java.util.List;

@CoroutineMetadata(c = "io.noone.androidcore.evm_based.data.EvmDataGateway$observeToken$1", f = "EvmDataGateway.kt", l = {}, m = "invokeSuspend")
public final class ObserveTokenContinuation extends LambdaContinuation implements TriFunction {
    public List L$0;
    public FiatCurrency L$1;
    public final EvmDataSource this$0;

    // The 3 passed to the superclass is the arity, matching the three arguments taken by invoke.
    public ObserveTokenContinuation(EvmDataSource evmDataSource, ContinuationRef<? super ObserveTokenContinuation> continuation) {
        this.this$0 = evmDataSource;
        super(3, (ContinuationRef) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        FiatCurrency fiatCurrency = (FiatCurrency) obj2;
        ContinuationRef continuation = (ContinuationRef) obj3;
        ObserveTokenContinuation observeTokenContinuation = new ObserveTokenContinuation(this.this$0, continuation);
        observeTokenContinuation.L$0 = list;
        observeTokenContinuation.L$1 = fiatCurrency;
        return observeTokenContinuation.invokeSuspend(EmptyValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any mapping is done.
        ResultChecks.throwIfFailure(obj);
        List list = this.L$0;
        FiatCurrency fiatCurrency = this.L$1;
        TokenAsset tokenAsset = (TokenAsset) CollectionUtils.firstOrNull(list);
        EvmErc20Token evmErc20Token;
        if (tokenAsset != null) {
            TransactionMapper transactionMapper = this.this$0.transactionMapper;
            evmErc20Token = TransactionMapper.mapWithFiat(tokenAsset, fiatCurrency);
        } else {
            evmErc20Token = null;
        }
        return new EventWrapper<>(evmErc20Token);
    }
}
