package datasource;

import address.AddressFilter;
import addresses.AddressType;

import app.address.AddressService;
import app.bip32.HdKey;
import app.coins.AvailabilityStatus;
import transfer.TransferRequest;
import app.btc.model.BtcWalletData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;


import status.TransactionStatus;

import account.AccountAddress;
import account.AccountKey;


import transaction.TransactionDto;

/**
 * Methods taking a continuation return Object, which may be a suspension marker instead of the
 * result. Callers must not cast it directly. listAddresses is the only synchronous call here and
 * returns its list directly.
 */
public interface SessionCodec extends AddressService<AccountKey, AccountAddress, AddressType, TransactionDto> {
    Object computeSecret(BigInteger bigInteger, BigInteger bigInteger2, AccountKey accountKey, ContinuationImpl continuation);

    Object createAddress(AddressType addressType, Continuation continuation);

    Object deriveAddress(AddressType addressType, int i, Continuation<? super String> continuation);

    Object fetchPage(AddressType addressType, int i, int i2, Continuation continuation);

    Object generateAddresses(AddressType addressType, int i, Continuation continuation);

    ArrayList listAddresses(AddressType addressType, AddressFilter addressFilter);

    Object lookupAddress(AddressType addressType, Continuation continuation);

    Object refreshSession(AccountKey accountKey, Continuation continuation);

    Object saveAddresses(List list, AddressType addressType, Continuation continuation);

    Object sealMessage(AccountKey accountKey, Continuation continuation);

    Object signTransactions(List list, AddressType addressType, TransactionStatus transactionStatus, Continuation continuation);

    Object syncAddresses(AddressType addressType, Continuation continuation);

    /** The stored Bitcoin wallets, again on every change. */
    kotlinx.coroutines.flow.Flow<List<wallet.Wallet>> observeAddresses();

    /** The receiving (external) chain of [wallet]'s account: its child 0. */
    default HdKey receiveKey(BtcWalletData wallet) {
        return HdKey.deriveChild(wallet.getAccount(), 0);
    }

    /** The change (internal) chain of [wallet]'s account: its child 1. */
    default HdKey changeKey(BtcWalletData wallet) {
        return HdKey.deriveChild(wallet.getAccount(), 1);
    }

    /** Broadcasts the signed transaction signedTx (hex) through the node; options may be null. Gives its hash. */
    Object sendTransaction(String signedTx, Object options, Continuation<? super String> continuation);

    /** The wallet's unspent outputs of [addressType] in the given status, from the node. */
    List<app.wallet.utxo.UtxoEntry> getUnspent(AddressType addressType, AvailabilityStatus status);

    /** Whether the node still has inputs (unspent outputs) in the given status. */
    Object checkAvailability(List inputs, AvailabilityStatus status, Continuation<? super Boolean> continuation);

    /** The signed transaction (hex) spending inputs to make the transfer details asks for. */
    Object createTransferTransaction(List inputs, TransferRequest details, Continuation<? super String> continuation);

    /** Syncs the Bitcoin wallet with the node: its balance, stored with the time of the sync. */
    Object process(app.wallet.bitcoin.BitcoinWallet wallet, Continuation<? super kotlin.Unit> continuation);
}
