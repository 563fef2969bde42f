package app.wallet.evm;

import app.address.AddressService;
import kotlin.coroutines.Continuation;
import app.state.SendState;
import org.web3j.abi.datatypes.Address;
import org.web3j.crypto.RawTransaction;
import app.evm.model.SendResult;
import fees.FeeParams;
import app.send2.SendRequest;
import app.features.UtxoQuery;
import evm.EvmFeeData;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import addresses.AddressType;
import app.wallet.utxo.UtxoEntry;
import transaction.TransactionDto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * EVM wallet operations on top of AddressService. Most methods return Object, so callers must cast
 * the result.
 */
public interface EvmWalletService extends AddressService<Address, RawTransaction, AddressType, TransactionDto> {
    Object estimateFee(String str, FeeParams feeParams);

    /**
     * Methods that take a Continuation resume it with their result instead of returning it
     * directly.
     */
    Object getBalance(Address evmAddress, Continuation continuation);

    Object loadAssets(Continuation continuation);

    Object sendTransaction(Address evmAddress, SendRequest sendRequest);

    Object estimateGas(BigInteger bigInteger, BigInteger bigInteger2, AddressType addressType, Continuation continuation);

    Object getNonce(Address evmAddress, Continuation continuation);

    Object prepareSend(String str, Address evmAddress, SendState sendState);

    Object getGasPrice(Continuation continuation);

    Observable observeNetwork();

    /**
     * The continuation only accepts a SendResult.Success, so failures cannot reach it as a value.
     */
    Object broadcastTransaction(String str, Continuation<? super SendResult.Success> continuation);

    Single observeErrors();

    Observable observeTransactions(ArrayList arrayList);

    Object fetchUtxos(int i, int j, AddressType addressType, UtxoQuery utxoQuery);

    /**
     * Unlike the other methods, this one is void and takes no continuation.
     */
    void cacheUtxos(List<UtxoEntry> list, AddressType addressType);

    Object buildTransaction(Address evmAddress, EvmFeeData feeOptions);

    Object getFeeRates(Continuation continuation);

    /** The address wallet receives on now. */
    Object fetchAddress(wallet.Wallet wallet, Continuation<? super String> cont);

    /** The stored Litecoin wallets, again on every change. */
    kotlinx.coroutines.flow.Flow<List<wallet.Wallet>> observeAll();

    /** The fee levels the Litecoin network suggests now, in litoshi per byte. */
    Single<List<responses.BitcoinFee>> getFees();

    /** Syncs wallet with the Litecoin network: its balance, stored with the time of the sync. */
    Object process(app.wallet.ltc.LtcWallet wallet, Continuation<? super kotlin.Unit> cont);
}
