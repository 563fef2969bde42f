package exchange;

import app.repository.Erc20SyncGateway;

import gateway.AppRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ton.transfer.EstimateFeeTxData;
import ton.transfer.TonToken;
import ton.transfer.TonWallet;

/**
 * Exchange API интерфейс
 */
public interface ExchangeApi extends AppRepository<TonWallet, Object, Unit, Object>, Erc20SyncGateway<TonToken, Object, Unit> {

    Single<BigInteger> getSettings();

    Completable getFeeEstimate(BigInteger amount);

    /**
     * createOrder, submitOrder and createTransaction are suspending: they take the caller's
     * continuation and may return the suspension marker instead of their result.
     */
    Object createOrder(TonToken token, Continuation<? super BigInteger> job);

    Object submitOrder(TonWallet request, Continuation<? super Unit> item);

    Single<String> getWallet();

    Object createTransaction(BigInteger amount, TonToken token, Continuation<? super Unit> job);

    io.reactivex.rxjava3.core.Single<?> observeState();

    Single<?> getQuote(EstimateFeeTxData request);
}
