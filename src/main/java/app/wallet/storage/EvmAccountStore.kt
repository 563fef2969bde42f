package app.wallet.storage

import app.evm.DappTransactionSender
import app.evm.EvmDataGateway
import app.evm.EvmRawRpcCall
import app.evm.EvmRpcApi
import app.mappers.Erc20TransferBalance
import app.records.RecordEntry
import app.sync.SyncEvmNativeBalanceUseCase
import app.wallet.model.OutgoingTransaction
import app.wallet.model.PendingTransaction
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import common.EventWrapper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import evm.EvmChainLayer
import evm.EvmFeeData
import evm.EvmFeeType
import io.noone.androidwallet.data.database.AppDatabase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import org.web3j.utils.Numeric
import status.TransactionStatus
import wallet.Wallet
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap

/**
 * The EVM store [app.sync.SyncEvmWalletUseCase] syncs an account through: the account's coin transactions and ERC-20
 * transfers are read from its chain through the server's EVM proxy ([EvmRpcApi.account]) and kept until the sync stores
 * them, in evm_transactions and evm_token_transactions; the coin's balance is [balances]' step. The ERC-20 tokens are
 * the stored ones of [wallets]. As the app's EVM gateway it reads the stored EVM wallets from [wallets], prices and sends a
 * dApp's transaction through [sender] and prices a transfer with the gas price of the chain's node. The wallets' sync runs an EVM
 * coin wallet's and an ERC-20 token's through it ([deleteEntry], [saveRecord]). Members no caller calls are not served.
 */
class EvmAccountStore(
    private val api: EvmRpcApi,
    private val balances: SyncEvmNativeBalanceUseCase,
    private val wallets: WalletCache,
    private val database: AppDatabase,
    private val sender: DappTransactionSender,
    /** The EVM coin wallet's sync on this store. */
    private val walletSync: javax.inject.Provider<app.sync.SyncEvmWalletUseCase>
) : WalletRepository {

    @Volatile
    private var activeAddress = ""

    /** The transactions read for each account (its address in lower case) in the sync under way. */
    private val fetched = ConcurrentHashMap<String, List<EvmTransaction>>()

    /** The transactions read from the chain for [address] since it was made the active account. */
    fun fetched(address: String): List<EvmTransaction> = fetched[address.lowercase()].orEmpty()

    override fun setActiveAddress(address: String) {
        activeAddress = address
        fetched.remove(address.lowercase())
    }

    override suspend fun getActiveAddress(): String = activeAddress

    override suspend fun loadTransactions(wallet: EvmBlockRecord) = keep(wallet, "txlist")

    override suspend fun loadTransfers(wallet: EvmBlockRecord) = keep(wallet, "tokentx")

    override suspend fun loadNativeBalance(wallet: EvmBlockRecord) = balances(wallet)

    /** Reads [wallet]'s account's list [action] from its chain and keeps it with what was read before. */
    private suspend fun keep(wallet: EvmBlockRecord, action: String) {
        val answer = JsonParser.parseString(api.account(wallet.chainId, action, wallet.address).string()).asJsonObject
        val result = answer.get("result")
        check(result != null && result.isJsonArray) { "The account API answered $action with ${answer.get("message")}: $result" }
        val read = result.asJsonArray.map { transaction(it.asJsonObject, wallet) }
        fetched.merge(wallet.address.lowercase(), read) { kept, more -> kept + more }
    }

    /** One transaction [t] of the account API's list, for [wallet]'s account. */
    private fun transaction(t: JsonObject, wallet: EvmBlockRecord): EvmTransaction {
        fun text(name: String) = t.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val status = when {
            text("isError") == "1" -> TransactionStatus.FAILED
            text("from").equals(wallet.address, ignoreCase = true) -> TransactionStatus.SEND
            else -> TransactionStatus.RECEIVE
        }
        return EvmTransaction(
            status, status, BigInteger(text("value")), text("contractAddress"), text("hash"), text("from"), text("to"),
            text("timeStamp").toLong(), BigInteger(text("fee").ifEmpty { "0" }), text("nonce").toLongOrNull() ?: 0L,
            BigInteger(text("confirmations").ifEmpty { "0" }), wallet
        )
    }

    /** Stores [transactions] of the chain [chainId]: the coin's in evm_transactions, a stored token's in evm_token_transactions. */
    override suspend fun saveTransactions(transactions: List<EvmTransaction>, chainId: Long) {
        val (coin, token) = transactions.filter { it.wallet.chainId == chainId }.partition { it.contractAddress.isEmpty() }
        database.evmTransactionDao().createInsertTask(ArrayList(coin.map {
            OutgoingTransaction(
                it.hash, it.wallet.recordId.toInt(), it.value, "", it.date, it.from, it.to, it.fee, "", it.confirmations,
                it.status.code, it.nonce, it.wallet.walletId, chainId
            )
        })).await()
        val tokens = getErc20Tokens()
        database.tokenTransactionDao().insertTokenTransactions(ArrayList(token.mapNotNull { t ->
            tokens.firstOrNull { it.parentWalletId == t.wallet.walletId && it.contractAddress.equals(t.contractAddress, ignoreCase = true) }?.let {
                PendingTransaction(
                    t.hash, it.credentialId.toInt(), it.contractAddress, t.value, it.decimals, it.shortName, t.date, t.from, t.to,
                    t.fee, "", t.confirmations, t.status.code, it.lightIconUrl, it.darkIconUrl, it.walletId, it.assetId, chainId
                )
            }
        })).await()
    }

    override suspend fun getErc20Tokens(): List<EvmErc20Token> = wallets.all().filterIsInstance<EvmErc20Token>()

    /** A token that moved has a new balance: each one's is read from its contract and stored. */
    override suspend fun saveRecords(records: List<EvmTokenBalance>, chainId: Long) {
        val moved = records.filterIsInstance<Erc20TransferBalance>().filter { it.chainId == chainId }.associateBy { it.tokenWalletId }
        getErc20Tokens().forEach { token -> moved[token.walletId]?.let { balances(token, it.address) } }
    }

    private fun unsupported(): Nothing = throw UnsupportedOperationException("The EVM account store does not serve this")

    override suspend fun findByIdAndKey(id: Long, key: String?): Any = unsupported()
    override suspend fun getRecordById(id: Long?): Any = unsupported()
    /** An ERC-20 token's sync: its balance read at the address of the coin wallet it belongs to, stored. */
    override suspend fun saveRecord(token: EvmErc20Token): Any = balances(token, wallets.all().first { it.id == token.parentWalletId }.address)
    override suspend fun loadAllRecords(): Any = unsupported()
    override suspend fun saveBatch(tokens: List<*>?): Any = unsupported()
    override suspend fun updateRecord(token: EvmErc20Token): List<EvmTokenBalance> = unsupported()
    /** An EVM coin wallet's sync: its balance, its account's transactions and ERC-20 transfers, stored. */
    override suspend fun deleteEntry(record: EvmBlockRecord): Any = walletSync.get().invoke(record).await()
    override suspend fun deleteBatch(tokenIds: List<*>?): Any = unsupported()
    override suspend fun insertTransactionRecord(id: Long, value: String?, message: String?, queryParams: Long): Any = unsupported()
    override suspend fun getDefaultAddress(): String = unsupported()
    override fun observeRecords(key: String?, topic: Long?): Flow<List<RecordEntry>> = unsupported()
    override suspend fun updateEntry(record: EvmBlockRecord?): BigInteger = unsupported()
    override suspend fun getEntriesFor(record: EvmBlockRecord?): List<EvmErc20Token> = unsupported()
    override suspend fun updateStatus(id: Long, category: AssetCategory?, action: String?): Any = unsupported()
    override suspend fun insertMessage(
        id: Long, category: AssetCategory?, text: String?, detail: String?, note: String?, amount: BigInteger?, name: String?, tag: String?
    ): Any = unsupported()
    override suspend fun upsertWithOptions(key: String?, token: EvmErc20Token?): Any = unsupported()
    override fun clearCache(key: String?): Unit = unsupported()
    override suspend fun saveEntryWithKey(key: String?, record: EvmBlockRecord?): Any = unsupported()
    override suspend fun saveAmountRecord(id: Long, name: String?, symbol: String?, balance: BigInteger?): Any = unsupported()
    override suspend fun deleteById(id: Long): Any = unsupported()
    override suspend fun updateBalance(record: EvmBlockRecord?, amount: BigInteger?): Any = unsupported()
    override suspend fun loadAddresses(wallet: EvmBlockRecord?): List<EvmTransaction> = unsupported()
    override suspend fun isStale(time: Long, recordId: Long?): Boolean = unsupported()
    override suspend fun fetchWalletState(wallet: EvmBlockRecord?): EvmBlockRecord = unsupported()
    override suspend fun saveWalletState(wallet: EvmBlockRecord?) = unsupported()
    override suspend fun saveSyncTime(token: EvmErc20Token, time: Long) = unsupported()
    override suspend fun getTransactions(chainId: Long): List<EvmTransaction> = unsupported()
    override suspend fun fetchDefiExchanges(chainId: Long): List<EvmTransaction> = unsupported()
    override suspend fun saveDefiExchanges(exchanges: List<EvmTransaction>) = unsupported()
    override suspend fun saveDefiSyncTime(time: Long, chainId: Long) = unsupported()

    override suspend fun getParentById(walletId: String): EventWrapper<Wallet> {
        val all = wallets.all()
        val token = all.firstOrNull { it.id == walletId } as? EvmErc20Token ?: return EventWrapper(null)
        return EventWrapper(all.firstOrNull { it.id == token.parentWalletId })
    }

    override suspend fun fetchActiveAddress(): String = wallets.address(Network.EVM)

    override fun observeAll(): Flow<List<Wallet>> = wallets.observe(AssetCategory.WALLET, Network.ETH, Network.EVM)

    override fun observeActive(): Flow<List<Wallet>> = wallets.observe(AssetCategory.TOKEN, Network.ETH, Network.EVM)

    override suspend fun sendTransaction(transaction: String, chainId: Long): String = sender.send(transaction, chainId, wallets.all())

    override suspend fun priceTransaction(transaction: String, chainId: Long): String = sender.priced(transaction, chainId).toString()

    /**
     * A transfer's gas at the gas price the node of [wallet]'s chain asks now (eth_gasPrice): a plain one's 21,000, a token's
     * what the node estimates (eth_estimateGas) for the call of its contract with [message], the transfer's data, as its push does.
     */
    override suspend fun getFeeData(wallet: Wallet, message: String?): EvmFeeData {
        val coin = findDefault(wallet) as EvmBlockRecord
        suspend fun call(method: String, params: String): BigInteger {
            val result = coroutineScope { EvmRawRpcCall(params, coin.chainId, method, EvmDataGateway(api), 1L)(this) }
            check(result.isNotEmpty()) { "The node answered $method with no result" }
            return Numeric.decodeQuantity(JsonParser.parseString(result).asString)
        }
        val gasLimit = if (wallet !is EvmErc20Token || message == null) BigInteger.valueOf(21_000) else call("eth_estimateGas",
            "[" + JsonObject().apply { addProperty("from", coin.address); addProperty("to", wallet.contractAddress); addProperty("data", message) } + "]")
        return EvmFeeData(EvmChainLayer.L1, EvmFeeType.LEGACY, gasLimit, coin.network, call("eth_gasPrice", "[]"))
    }

    override suspend fun findDefault(wallet: Wallet): Wallet {
        val parentId = (wallet as? EvmErc20Token)?.parentWalletId ?: return wallet
        return wallets.all().first { it.id == parentId }
    }
}
