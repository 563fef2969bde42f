package exchange;

import app.sync2.SyncBalanceJob;

import app.wallet10.WalletItem;

import async.PendingResult;

import common.Unit;

import errors.RepositoryError;

import gateway.AppRepository;
import gateway.Erc20SyncGateway;

import java.math.BigInteger;

import result.SettingsResult;
import result.SingleResult;

import state.ExchangeState;

import ton.transfer.EstimateFeeTxData;
import ton.transfer.TonToken;
import ton.transfer.TonTransferRequest;
import ton.transfer.TonTx;

/**
 * Exchange API интерфейс
 */
public interface ExchangeApi extends AppRepository<TonTransferRequest, TonTx, Unit, RepositoryError>, Erc20SyncGateway<TonToken, Object, Unit> {

    SettingsResult getSettings();

    PendingResult getFeeEstimate(BigInteger amount);

    /**
     * createOrder, submitOrder and createTransaction return Object, so callers must cast the
     * result themselves.
     */
    Object createOrder(TonToken token, SyncBalanceJob job);

    Object submitOrder(TonTransferRequest request, WalletItem item);

    SingleResult getWallet();

    Object createTransaction(BigInteger amount, TonToken token, SyncBalanceJob job);

    io.reactivex.rxjava3.core.Single<ExchangeState> observeState();

    SingleResult getQuote(EstimateFeeTxData request);
}
