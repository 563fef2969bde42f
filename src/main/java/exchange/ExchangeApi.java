package exchange;

import app.repository.Erc20SyncGateway;

import common.EventWrapper;

import gateway.AppRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.math.BigInteger;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ton.transfer.EstimateFeeTxData;
import ton.transfer.TonToken;
import ton.transfer.TonWallet;

import wallet.Wallet;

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

    /** The account address of the TON wallet. */
    Single<String> getWallet();

    Object createTransaction(BigInteger amount, TonToken token, Continuation<? super Unit> job);

    io.reactivex.rxjava3.core.Single<?> observeState();

    Single<?> getQuote(EstimateFeeTxData request);

    /** Suspending: the stored wallet with the id {@code id}; null: the TON coin wallet, which the tokens belong to. */
    Object getParentById(String id, Continuation<? super EventWrapper<Wallet>> continuation);

    /** The stored TON wallets, again on every change. */
    Flow<List<Wallet>> observeAll();

    /** The stored TON tokens, again on every change. */
    Flow<List<Wallet>> observeActive();
}
