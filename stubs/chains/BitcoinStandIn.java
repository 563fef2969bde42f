// Stands in for the Bitcoin gateway (the Bitcoin node's data, which can't be reached here): every
// call fails as a call to an unreachable node does.
package chains;

import account.AccountKey;
import addresses.AddressType;
import asset.Network;
import datasource.DataSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import sources.FlatMapSource;
import status.TransactionStatus;

public final class BitcoinStandIn implements DataSource {
    @Override
    public Observable submitBatch(int i, List list) {
        return Observable.error(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    /**
     * Unlike the Rx methods, whose subscriber gets the bare IOException, these two throw when
     * called, with it wrapped in an IllegalStateException.
     */
    @Override
    public FlatMapSource openStream(AddressType addressType) {
        throw new IllegalStateException(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public FlatMapSource openStreamWith(String str, AccountKey accountKey) {
        throw new IllegalStateException(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Single<List<responses.BitcoinFee>> getFees(String replaceHash) {
        return Single.error(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Single loadBytes(String str) {
        return Single.error(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Single loadText(String str) {
        return Single.error(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Single loadTransfer(String str, TransactionStatus transactionStatus) {
        return Single.error(NodeUnreachable.nodeUnreachable(Network.BTC));
    }
}
