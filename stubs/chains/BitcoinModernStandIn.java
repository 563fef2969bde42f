// Stands in for the Bitcoin node's side of the Bitcoin address gateway (addresses derived from the user's keys and
// synced with the Bitcoin node, neither of which this build has; gateway.BitcoinWalletGateway reads the stored
// wallets and hands a wallet's sync on to the app's): every call fails, the node and the keys can't be had here.
package chains;

import account.AccountKey;
import address.AddressFilter;
import addresses.AddressType;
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
    /**
     * The node's IOException comes wrapped as the cause of an IllegalStateException here, so a
     * caller that catches IOException doesn't catch these failures, unlike failUnreachable, which
     * throws it bare.
     */
    private RuntimeException unreachable() {
        return new IllegalStateException(NodeUnreachable.nodeUnreachable(Network.BTC));
    }

    @Override
    public Flow<List<Wallet>> observeAddresses() {
        throw unreachable();
    }

    @Override
    public Object deriveAddress(AddressType addressType, int i, Continuation<? super String> continuation) {
        throw unreachable();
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

    @Override
    public Object process(app.wallet.bitcoin.BitcoinWallet wallet, Continuation<? super kotlin.Unit> continuation) {
        throw unreachable();
    }

    @Override
    public Object createTransferTransaction(List inputs, transfer.TransferRequest details, Continuation<? super String> continuation) {
        throw unreachable();
    }
}
