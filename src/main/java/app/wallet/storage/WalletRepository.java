package app.wallet.storage;

import asset.AssetCategory;

import app.records.RecordEntry;

import java.math.BigInteger;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Storage contract for EVM tokens, block records and transactions. Methods taking a continuation
 * or caller argument are suspending: they may return a suspension marker instead of their result.
 */
public interface WalletRepository extends app.repository.Erc20SyncGateway<EvmErc20Token, EvmTokenBalance, Long>, app.repository.AddressService<EvmBlockRecord, EvmTransaction, Long, EvmTransaction>  {

    Object findByIdAndKey(long id, String key, kotlin.coroutines.Continuation<Object> continuation);

    Object getActiveAddress(kotlin.coroutines.Continuation<? super String> continuation);

    Object getRecordById(Long id, kotlin.coroutines.Continuation<Object> caller);

    Object saveRecord(EvmErc20Token token, kotlin.coroutines.Continuation<Object> caller);

    Object loadAllRecords(kotlin.coroutines.Continuation<Object> continuation);

    Object saveBatch(List tokens, kotlin.coroutines.Continuation<Object> caller);

    Object updateRecord(EvmErc20Token token, kotlin.coroutines.Continuation<? super List<EvmTokenBalance>> caller);

    Object deleteEntry(EvmBlockRecord record, kotlin.coroutines.Continuation<Object> caller);

    Object deleteBatch(List tokenIds, kotlin.coroutines.Continuation<Object> caller);

    Object insertTransactionRecord(long id, String value, String message, long queryParams, kotlin.coroutines.Continuation<Object> caller);

    Object getDefaultAddress(kotlin.coroutines.Continuation<? super String> continuation);

    Flow<List<RecordEntry>> observeRecords(String key, Long topic);

    Object updateEntry(EvmBlockRecord record, kotlin.coroutines.Continuation<? super BigInteger> caller);

    Object getEntriesFor(EvmBlockRecord record, kotlin.coroutines.Continuation<? super List<EvmErc20Token>> caller);

    Object updateStatus(long id, AssetCategory category, String action, kotlin.coroutines.Continuation<Object> continuation);

    Object insertMessage(long id, AssetCategory category, String text, String detail, String note, BigInteger amount, String name, String tag, kotlin.coroutines.Continuation<Object> continuation);

    Object upsertWithOptions(String key, EvmErc20Token token, kotlin.coroutines.Continuation<Object> caller);

    /**
     * This is the only method without a continuation argument, so it runs synchronously.
     */
    void clearCache(String key);

    Object saveEntryWithKey(String key, EvmBlockRecord record, kotlin.coroutines.Continuation<Object> continuation);

    Object saveAmountRecord(long id, String name, String symbol, BigInteger balance, kotlin.coroutines.Continuation<Object> caller);

    Object deleteById(long id, kotlin.coroutines.Continuation<Object> caller);

    Object updateBalance(EvmBlockRecord record, BigInteger amount, kotlin.coroutines.Continuation<Object> caller);

    /** Makes [address] the account the store syncs from now on. */
    void setActiveAddress(String address);

    /** Reads the wallet's account transactions from its chain and keeps them. */
    Object loadTransactions(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super kotlin.Unit> caller);

    /** Reads the wallet's token transfers from its chain and keeps them. */
    Object loadTransfers(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super kotlin.Unit> caller);

    /** Reads the wallet's coin balance from its chain and stores it. */
    Object loadNativeBalance(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super kotlin.Unit> caller);

    /** Stores the transactions of the chain [chainId]. */
    Object saveTransactions(List<EvmTransaction> transactions, long chainId, kotlin.coroutines.Continuation<? super kotlin.Unit> caller);

    /** The wallet's transactions, read from its chain. */
    Object loadAddresses(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super List<EvmTransaction>> caller);

    /** Whether the record [recordId] was last synced before [time] (epoch milliseconds) by more than the sync interval. */
    Object isStale(long time, Long recordId, kotlin.coroutines.Continuation<? super Boolean> caller);

    /** The wallet as its chain has it now (balance, block height, sync time). */
    Object fetchWalletState(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super EvmBlockRecord> caller);

    /** Stores the wallet state [fetchWalletState] read. */
    Object saveWalletState(EvmBlockRecord wallet, kotlin.coroutines.Continuation<? super kotlin.Unit> caller);

    /** The parent wallet of the token [walletId], empty when no such token or parent is stored. */
    Object getParentById(String walletId, kotlin.coroutines.Continuation<? super common.EventWrapper<wallet.Wallet>> caller);

    /** The account address of the EVM wallet. */
    Object fetchActiveAddress(kotlin.coroutines.Continuation<? super String> caller);

    /** The stored EVM wallets, again on every change. */
    Flow<List<wallet.Wallet>> observeAll();

    /** The stored ERC-20 tokens that are switched on, again on every change. */
    Flow<List<wallet.Wallet>> observeActive();

    /** Sends the dapp's [transaction] (its JSON) on the EVM chain [chainId]; gives the transaction's hash. */
    Object sendTransaction(String transaction, long chainId, kotlin.coroutines.Continuation<? super String> caller);

    /** The dapp's [transaction] (its JSON) with the gas and gas price its send on chain [chainId] pays, the node's where it gave none. */
    Object priceTransaction(String transaction, long chainId, kotlin.coroutines.Continuation<? super String> caller);

    /** What a transfer from [wallet] (with [message] as its data, if any) costs on its chain now. */
    Object getFeeData(wallet.Wallet wallet, String message, kotlin.coroutines.Continuation<? super evm.EvmFeeData> caller);

    /** The coin wallet of [wallet]'s chain, the one that pays its gas. */
    Object findDefault(wallet.Wallet wallet, kotlin.coroutines.Continuation<? super wallet.Wallet> caller);

    final class DefaultImpls {

        // Bit 4 of the mask means the text argument was left out.
        public static Object insertMessage$default(WalletRepository repository, long id, AssetCategory category, String text, String name, kotlin.coroutines.Continuation<Object> continuation, int mask) {
            // Only text depends on the mask. Detail, note, amount and tag are always passed null,
            // and name is always forwarded as given.
            return repository.insertMessage(id, category, (mask & 4) != 0 ? null : text, null, null, null, name, null, continuation);
        }
    }
}
