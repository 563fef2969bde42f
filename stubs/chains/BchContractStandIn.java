// Stands in for the Bitcoin Cash node's side of the Bitcoin Cash gateway (gateway.BchWalletGateway reads
// the stored wallets), the node this build can't reach: every call, the unspent outputs and the broadcast
// included, fails as a call to the unreachable node does.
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
import kotlinx.coroutines.flow.Flow;
import responses.BitcoinFee;
import wallet.Wallet;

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
    @Override public Object resolveAction(Wallet wallet, Continuation<? super String> cont) { throw unreachable(); }
    @Override public Flow<List<Wallet>> observeAll() { throw unreachable(); }
    // The fee levels fail with the node's own IOException, as the fee use case has always been given it.
    @Override public Object getFees(Continuation<? super List<BitcoinFee>> cont) { return NodeUnreachable.failUnreachable(Network.BCH); }
}
