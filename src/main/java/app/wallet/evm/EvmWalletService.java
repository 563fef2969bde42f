package app.wallet.evm;

import app.address.AddressService;
import app.coroutines.LambdaContinuation;
import app.coroutines.base.ContinuationRef;
import app.domain.SendState;
import app.evm.model.EvmAddress;
import app.evm.model.RawTransaction;
import app.evm.model.SendResult;
import app.features.FeeParams;
import app.features.SendRequest;
import app.features.UtxoQuery;
import app.fees.FeeOptions;
import app.rx.operators.DeferredValue;
import app.rx.operators.EventStream;
import addresses.AddressType;
import app.utxo.UtxoEntry;
import transaction.TransactionDto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * EVM wallet operations on top of AddressService. Most methods return Object, so callers must cast
 * the result.
 */
public interface EvmWalletService extends AddressService<EvmAddress, RawTransaction, AddressType, TransactionDto> {
    Object estimateFee(String str, FeeParams feeParams);

    /**
     * Methods that take a LambdaContinuation resume it with their result instead of returning it
     * directly.
     */
    Object getBalance(EvmAddress evmAddress, LambdaContinuation continuation);

    Object loadAssets(LambdaContinuation continuation);

    Object sendTransaction(EvmAddress evmAddress, SendRequest sendRequest);

    Object estimateGas(BigInteger bigInteger, BigInteger bigInteger2, AddressType addressType, LambdaContinuation continuation);

    Object getNonce(EvmAddress evmAddress, LambdaContinuation continuation);

    Object prepareSend(String str, EvmAddress evmAddress, SendState sendState);

    Object getGasPrice(LambdaContinuation continuation);

    EventStream observeNetwork();

    /**
     * The continuation only accepts a SendResult.Success, so failures cannot reach it as a value.
     */
    Object broadcastTransaction(String str, ContinuationRef<? super SendResult.Success> continuation);

    DeferredValue observeErrors();

    EventStream observeTransactions(ArrayList arrayList);

    Object fetchUtxos(int i, int j, AddressType addressType, UtxoQuery utxoQuery);

    /**
     * Unlike the other methods, this one is void and takes no continuation.
     */
    void cacheUtxos(List<UtxoEntry> list, AddressType addressType);

    Object buildTransaction(EvmAddress evmAddress, FeeOptions feeOptions);

    Object getFeeRates(LambdaContinuation continuation);
}
