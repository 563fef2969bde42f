package client.api;

import com.example.cardano.domain.entity.AdaWallet;
import assets.AssetBalances;
import assets.Balance;
import app.cardano.model.TransactionInfo;

import completion.Completion;

import request.RequestContext;
import request.WalletRequest;

import wallet.Wallet;

import search.AssetSearchContinuation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import reactive.SingleSource;

import stream.DataStream;

/**
 * Every call hands back a Completion, SingleSource, DataStream or stream value rather than a
 * finished result, so its work and errors arrive through that value.
 */
public interface RemoteApi {

    Completion deleteAll();

    Completion updateName(int item, String name);

    SingleSource signMessage(BigInteger amount, AdaWallet.WalletKind kind);

    Completion encodeBytes(byte[] bytes);

    SingleSource getAccountInfo(TransactionInfo info);

    SingleSource getAt(int item);

    DataStream getAll();

    Object handleEvent(AssetSearchContinuation continuation);

    SingleSource removeAt(int key);

    ArrayList filterList(AdaWallet wallet);

    Object processRequest(AdaWallet wallet, RequestContext context);

    Completion refresh();

    SingleSource getActive();

    /**
     * Emits String values tied to the given wallet, unlike observeState, which emits Balance
     * values.
     */
    io.reactivex.rxjava3.core.Single<String> observeChanges(Wallet wallet);

    Completion fetchCurrent();

    /**
     * This is the only method returning void, so callers get no handle for the outcome or any
     * error.
     */
    void saveAll(Set<AssetBalances> wallets);

    Completion mergeList(ArrayList list);

    Completion removeAll(List items);

    Object dispatch(WalletRequest.Method method);

    DataStream getByKey(String key);

    SingleSource scheduleAt(long timestamp, AdaWallet.WalletKind kind);

    SingleSource getItemByName(int item, String name);

    SingleSource insertAll(List list);

    DataStream findFirst(AdaWallet.WalletKind kind);

    Completion getSnapshot();

    SingleSource deleteItems(List keys);

    Object resolve(TransactionInfo info, RequestContext context);

    Completion getDefault();

    SingleSource computeFee(String value, BigInteger amount);

    DataStream getLatest();

    SingleSource replaceAll(List wallets);

    SingleSource updateList(ArrayList list);

    DataStream getHistory();

    SingleSource getCount(int key);

    Completion getPreferred();

    io.reactivex.rxjava3.core.Single<Balance> observeState(boolean flag);

    DataStream getSessions();

    DataStream getPrimary();
}
