/*
 * Four-argument suspend lambda that merges a list, a pair of event wrappers and a fiat currency
 * into one wrapped RippleWallet. It never suspends. invoke copies the arguments into a fresh
 * instance and runs invokeSuspend straight away. invokeSuspend unpacks the pair and turns the
 * first wrapper's AccountInfo into a list of zero or one entries. It hands the list, the second
 * wrapper and the currency to RippleAssetBuilder.build and keeps the first wallet it returns.
 */
package app.ripple;

import app.codec.TimestampHelper;
import currency.FiatCurrency;
import common.EventWrapper;
import app.rippleassets.RippleAssetBuilder;
import app.wallet7.RippleWallet;
import app.wallet.AccountInfo;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import java.util.List;

@DebugMetadata(c = "io.noone.android.currency.ripple.data.RippleDataGateway$observeWallet$1", f = "RippleDataGateway.kt", l = {}, m = "invokeSuspend")
public final class ObserveWalletTransform extends SuspendLambda implements Function4<List, Pair, FiatCurrency, Continuation, Object> {
    public FiatCurrency fiatCurrency;
    public Pair tuple;
    public List zipPairsImpl;
    public final RippleDataGateway this$0;

    public ObserveWalletTransform(RippleDataGateway jsBridgeKt, Continuation<? super ObserveWalletTransform> continuation) {
        super(4, (Continuation) continuation);
        this.this$0 = jsBridgeKt;
    }

    @Override
    public final Object invoke(List list, Pair pair, FiatCurrency fiatCurrency, Continuation continuation) {
        // Each call gets its own instance, so concurrent invocations never share the three
        // argument fields.
        ObserveWalletTransform observeWalletTransform = new ObserveWalletTransform(this.this$0, continuation);
        observeWalletTransform.zipPairsImpl = list;
        observeWalletTransform.tuple = pair;
        observeWalletTransform.fiatCurrency = fiatCurrency;
        return observeWalletTransform.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure. On normal entry obj is Unit, passed by invoke.
        ResultKt.throwOnFailure(obj);
        List ripplePrefsVersion = this.zipPairsImpl;
        Pair tuple = this.tuple;
        FiatCurrency currency = this.fiatCurrency;
        EventWrapper eventWrapper = (EventWrapper) tuple.component1();
        EventWrapper protocolChallenge = (EventWrapper) tuple.component2();
        AccountInfo accountInfo = (AccountInfo) eventWrapper.value;
        // A null value in the first wrapper gives an empty account list instead of a one-element
        // one. For example, no account info leads to build receiving an empty list.
        List list = accountInfo != null ? TimestampHelper.singletonView(accountInfo) : CollectionsKt.emptyList();
        RippleAssetBuilder assetBuilder = this.this$0.assetBuilder;
        // Only the first built wallet is kept. If build returns an empty list, first throws
        // NoSuchElementException and no wrapper is produced.
        RippleWallet rippleWallet = (RippleWallet) CollectionsKt.first((List) RippleAssetBuilder.build(ripplePrefsVersion, protocolChallenge, list, currency));
        return new EventWrapper<>(rippleWallet);
    }
}
