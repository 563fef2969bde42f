// Stands in for the Bitcoin Cash gateway that talks to the Bitcoin Cash node (which this build can't
// reach): every call, the unspent outputs and the broadcast included, fails as a call to the
// unreachable node does.
package chains;

import app.data.FetchResult;
import app.entities.WalletEntity;
import app.garvilin.WalletContract;
import app.wallet.utxo.UtxoEntry;
import asset.Network;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BchContractStandIn implements WalletContract {
    private RuntimeException unreachable() {
        return new IllegalStateException(NodeUnreachable.nodeUnreachable(Network.BCH));
    }

    @Override public Object signIn(String username, Continuation credentials) { throw unreachable(); }
    @Override public Object sendNotice(Continuation noticeType) { throw unreachable(); }
    @Override public Object fetchData(String s, Continuation<? super FetchResult> cont) { throw unreachable(); }
    @Override public Object submitForm(String event, WalletEntity state, Continuation data) { throw unreachable(); }
    @Override public Object processBatch(List items, ContinuationImpl cont) { throw unreachable(); }
    @Override public Object sendRequest(WalletEntity event, ContinuationImpl cont) { throw unreachable(); }
    @Override public Object loadItems(List items, ContinuationImpl cont) { throw unreachable(); }
    @Override public Object transfer(BigInteger amount, Continuation args) { throw unreachable(); }
    @Override public Object loadState(ContinuationImpl cont) { throw unreachable(); }
    @Override public Object buildRequest(ContinuationImpl cont) { throw unreachable(); }
    @Override public Object fetchBalance(ContinuationImpl cont) { throw unreachable(); }
    @Override public Object handleEvent(WalletEntity event, Continuation info) { throw unreachable(); }
    @Override public Object handleEvent(bitcoincash.ContractWallet wallet, Continuation<? super kotlin.Unit> info) { throw unreachable(); }
    @Override public Object resolveAction(WalletEntity event, ContinuationImpl cont) { throw unreachable(); }
    @Override public Object applyUpdate(Continuation fee) { throw unreachable(); }
    @Override public Object loadState(Continuation<? super List<UtxoEntry>> cont) { throw unreachable(); }
    @Override public Object getFee(String address, BigDecimal amount, Continuation<? super BigInteger> cont) { throw unreachable(); }
    @Override public Object sendRequest(String rawTransaction, Continuation<? super String> cont) { throw unreachable(); }
}
