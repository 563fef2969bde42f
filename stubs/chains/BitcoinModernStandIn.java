// Stands in for the Bitcoin address gateway (addresses derived from the user's keys and synced
// with the Bitcoin node, neither of which this build has): it reads the Bitcoin wallets from
// WalletCache and answers a receiving address from the stored one, hands a wallet's sync on to the app's
// (app.send.SyncBtcWalletUseCase, through the server's BTC proxy); the calls that need the node or the keys fail.
package chains;

import app.wallets.WalletCache;
import account.AccountKey;
import address.AddressFilter;
import addresses.AddressType;
import asset.AssetCategory;
import asset.Network;
import datasource.SessionCodec;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import status.TransactionStatus;
import wallet.Wallet;

public final class BitcoinModernStandIn implements SessionCodec {
    private final WalletCache local;

    /** The Bitcoin wallet's sync, built on this gateway; none where this gateway syncs no wallet. */
    private final app.send.SyncBtcWalletUseCase sync;

    public BitcoinModernStandIn(WalletCache local) {
        this(local, codec -> null);
    }

    /** A gateway whose wallet sync is the one sync builds on it. */
    public BitcoinModernStandIn(WalletCache local, java.util.function.Function<SessionCodec, app.send.SyncBtcWalletUseCase> sync) {
        this.local = local;
        this.sync = sync.apply(this);
    }

    private RuntimeException unreachable() {
        return new IllegalStateException(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Flow<List<Wallet>> observeAddresses() {
        return local.observe(AssetCategory.WALLET, Network.BTC, Network.BTC_SEGWIT);
    }

    @Override
    public Object deriveAddress(AddressType addressType, int i, Continuation<? super String> continuation) {
        return local.address(addressType.isSegwit() ? Network.BTC_SEGWIT : Network.BTC);
    }

    @Override
    public Object computeSecret(BigInteger bigInteger, BigInteger bigInteger2, AccountKey accountKey, ContinuationImpl continuation) {
        throw unreachable();
    }

    @Override
    public Object createAddress(AddressType addressType, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object fetchPage(AddressType addressType, int i, int i2, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object generateAddresses(AddressType addressType, int i, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public ArrayList listAddresses(AddressType addressType, AddressFilter addressFilter) {
        throw unreachable();
    }

    @Override
    public Object lookupAddress(AddressType addressType, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object refreshSession(AccountKey accountKey, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object saveAddresses(List list, AddressType addressType, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object sealMessage(AccountKey accountKey, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object signTransactions(List list, AddressType addressType, TransactionStatus transactionStatus, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object syncAddresses(AddressType addressType, Continuation continuation) {
        throw unreachable();
    }

    @Override
    public Object sendTransaction(String signedTx, Object options, Continuation<? super String> continuation) {
        throw unreachable();
    }

    @Override
    public List<app.wallet.utxo.UtxoEntry> getUnspent(AddressType addressType, app.coins.AvailabilityStatus status) {
        throw unreachable();
    }

    @Override
    public Object checkAvailability(List inputs, app.coins.AvailabilityStatus status, Continuation<? super Boolean> continuation) {
        throw unreachable();
    }

    /** Hands the wallet on to its sync through the server's BTC proxy. */
    @Override
    public Object process(app.wallet.bitcoin.BitcoinWallet wallet, Continuation<? super kotlin.Unit> continuation) {
        if (sync == null) throw unreachable();
        return sync.invoke(wallet, continuation);
    }

    @Override
    public Object createTransferTransaction(List inputs, transfer.TransferRequest details, Continuation<? super String> continuation) {
        throw unreachable();
    }
}
