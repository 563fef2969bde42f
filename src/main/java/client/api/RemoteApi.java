package client.api;

import com.example.cardano.domain.entity.AdaWallet;
import assets.AssetBalances;
import assets.Balance;
import app.cardano.model.TransactionInfo;


import request.RequestContext;
import request.WalletRequest;

import wallet.Wallet;

import kotlin.coroutines.Continuation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;


/**
 * Every call hands back a Single, SingleSource, Observable or stream value rather than a
 * finished result, so its work and errors arrive through that value.
 */
public interface RemoteApi {

    Single deleteAll();

    Single updateName(int item, String name);

    SingleSource signMessage(BigInteger amount, AdaWallet.WalletKind kind);

    Single encodeBytes(byte[] bytes);

    SingleSource getAccountInfo(TransactionInfo info);

    SingleSource getAt(int item);

    Single getAll();

    Object handleEvent(Continuation continuation);

    SingleSource removeAt(int key);

    ArrayList filterList(AdaWallet wallet);

    Object processRequest(AdaWallet wallet, RequestContext context);

    /** Syncs the Cardano wallet with the node. */
    Object processRequest(AdaWallet wallet, Continuation<? super kotlin.Unit> continuation);

    Single refresh();

    SingleSource getActive();

    /**
     * Emits String values tied to the given wallet, unlike observeState, which emits Balance
     * values.
     */
    io.reactivex.rxjava3.core.Single<String> observeChanges(Wallet wallet);

    /** The fee options for a Cardano transfer now, one per priority. */
    Single<List<cardanowallet.AdaFeeOption>> fetchCurrent();

    /**
     * This is the only method returning void, so callers get no handle for the outcome or any
     * error.
     */
    void saveAll(Set<AssetBalances> wallets);

    Single mergeList(ArrayList list);

    Single removeAll(List items);

    Object dispatch(WalletRequest.Method method);

    Observable getByKey(String key);

    SingleSource scheduleAt(long timestamp, AdaWallet.WalletKind kind);

    SingleSource getItemByName(int item, String name);

    SingleSource insertAll(List list);

    /** The first kept Cardano wallet of [kind], or a failure while there is none, again on every change. */
    Observable<kotlin.Result<AdaWallet>> findFirst(AdaWallet.WalletKind kind);

    Single getSnapshot();

    SingleSource deleteItems(List keys);

    Object resolve(TransactionInfo info, RequestContext context);

    /** Syncs the Cardano token with the node. */
    Object resolve(TransactionInfo info, Continuation<? super kotlin.Unit> continuation);

    Single getDefault();

    SingleSource computeFee(String value, BigInteger amount);

    Observable getLatest();

    SingleSource replaceAll(List wallets);

    SingleSource updateList(ArrayList list);

    /** The other stored Cardano wallets (the older address kinds), again on every change. */
    io.reactivex.rxjava3.core.Flowable<List<Wallet>> getHistory();

    SingleSource getCount(int key);

    /** The Cardano wallets the user keeps (the coin wallet first), again on every change. */
    io.reactivex.rxjava3.core.Flowable<List<Wallet>> getPreferred();

    io.reactivex.rxjava3.core.Single<Balance> observeState(boolean flag);

    Observable getSessions();

    Single getPrimary();
}
