package gateway

import androidx.room.RoomDatabase
import app.repository2.TransactionRepository
import app.sync2.SyncTonWallet
import app.sync2.SyncTonWalletJob
import app.sync2.TonWalletTouchJob
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import common.EventWrapper
import credentials.CredentialDao
import exchange.ExchangeApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import status.TransactionStatus
import ton.TonApi
import ton.TransactionsRequest
import ton.TransactionsResponse
import ton.transfer.EstimateFeeTxData
import ton.transfer.TonToken
import ton.transfer.TonWallet
import wallet.Wallet
import java.math.BigInteger

/**
 * The TON gateway whose node calls go through the server's TON proxy ([api]): the TON wallet is
 * synced from there (its account's balance in nanotons, stored in [local] with the time of the
 * sync, and its account's transactions, stored in the ton_transactions table of [database] under the
 * current credential of [credentials]). The stored TON wallets and the wallet's address are read from [local].
 * [transactions] is handed to the sync's jobs with this gateway.
 */
class TonWalletGateway(
    private val api: TonApi,
    private val local: WalletCache,
    private val database: RoomDatabase,
    private val credentials: CredentialDao,
    private val transactions: TransactionRepository
) : ExchangeApi {

    private val ton = Network.TON

    /** Syncs [request]: its account's balance and newest transactions, stored, then the time of the sync. */
    override suspend fun submitOrder(request: TonWallet) {
        val owner = SyncTonWallet(this, transactions)
        SyncTonWalletJob(owner, request)()
        TonWalletTouchJob(owner)()
    }

    /** [wallet] with the balance of its account, then the ton_transactions rows of the newest page of its account's transactions. */
    override suspend fun getAddresses(wallet: TonWallet): List<Any> {
        val answer = api.balance(wallet.address).await()
        val balance = answer.account?.balance
        check(answer.ok != false && balance != null) { "The TON node gave no balance of ${wallet.address}" }
        val credential = credentials.getIdCredential()
        val page = api.transactions(TransactionsRequest(wallet.address, System.currentTimeMillis(), 0)).await()
        return listOf(stored(wallet, BigInteger(balance), wallet.lastSyncTime)) + page.transactions.orEmpty().map { row(wallet, credential, it) }
    }

    /**
     * Stores the records [getAddresses] read: the wallets with their balance, and the transactions
     * (the stored older ones stay).
     */
    override suspend fun updateAddresses(addresses: List<Any>, key: Unit?) {
        addresses.filterIsInstance<TonWallet>().forEach { local.insert(it).await() }
        val rows = addresses.filterIsInstance<Array<Any>>()
        withContext(Dispatchers.IO) {
            database.runInTransaction { rows.forEach { database.openHelper.writableDatabase.execSQL(INSERT, it) } }
        }
    }

    /** Stores [time] as the last sync of the stored TON wallets. */
    override suspend fun touch(time: Long, key: Unit?) {
        local.observe(AssetCategory.WALLET, ton).first().filterIsInstance<TonWallet>()
            .forEach { local.insert(stored(it, it.availableBalance, time)).await() }
    }

    override suspend fun getParentById(id: String?): EventWrapper<Wallet> =
        if (id == null) local.coinOf(ton) else EventWrapper(local.all().firstOrNull { it.id == id })

    override fun getWallet(): Single<String> = Single.fromCallable { local.address(ton) }

    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, ton)

    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, ton)

    private fun unsupported(): Nothing =
        throw UnsupportedOperationException("The TON gateway serves the TON wallet's sync and the stored TON wallets only")

    override suspend fun getAddressInfo(address: String, key: Unit?): Any = unsupported()
    override suspend fun getErc20Tokens(): List<TonToken> = unsupported()
    override suspend fun updateRecord(token: TonToken): List<Any> = unsupported()
    override suspend fun saveRecords(records: List<Any>, chainId: Unit) = unsupported()
    override suspend fun saveSyncTime(token: TonToken, time: Long) = unsupported()
    override fun getSettings(): Single<BigInteger> = unsupported()
    override fun getFeeEstimate(amount: BigInteger): Completable = unsupported()
    override suspend fun createOrder(token: TonToken): BigInteger = unsupported()
    override suspend fun createTransaction(amount: BigInteger, token: TonToken) = unsupported()
    override fun observeState(): Single<*> = unsupported()
    override fun getQuote(request: EstimateFeeTxData): Single<*> = unsupported()

    /**
     * The ton_transactions row of [tx], in the columns of [INSERT], read as the TON history reads it: the
     * amount is the largest the transaction sent, else what its incoming message brought (nanotons); the
     * receiver is its first outgoing message's, else the incoming one's. Received when paid to the
     * wallet's address, else sent (from the wallet when no one sent the incoming message); failed when the
     * node gives its error.
     */
    private fun row(wallet: TonWallet, credential: Int, tx: TransactionsResponse.Transaction): Array<Any> {
        val sent = tx.outMsgs.orEmpty()
        val value = sent.maxOfOrNull { it.getValue()?.toBigIntegerOrNull() ?: BigInteger.ZERO }
            ?: tx.inMsg?.getValue()?.toBigIntegerOrNull() ?: BigInteger.ZERO
        val to = sent.firstNotNullOfOrNull { it.getDestination() } ?: tx.inMsg?.getDestination().orEmpty()
        val from = tx.inMsg?.getSource()?.ifEmpty { null } ?: wallet.address
        val type = when {
            tx.error != null -> TransactionStatus.FAILED
            to == wallet.address -> TransactionStatus.RECEIVE
            else -> TransactionStatus.SEND
        }
        return arrayOf(
            credential, tx.hash.orEmpty(), value.toString(), tx.utime ?: 0L, from, to, tx.fee ?: "0", "1", type.code, wallet.id
        )
    }

    /** [wallet] holding [balance] nanotons, last synced at [time]. */
    private fun stored(wallet: TonWallet, balance: BigInteger, time: Long) = TonWallet(
        wallet.decimals, wallet.assetId, wallet.networkId, wallet.name, wallet.shortName, wallet.contractType,
        wallet.iconUrl, wallet.sorting, time, balance, wallet.fiatName, wallet.fiatSymbol,
        wallet.fiatPrice, wallet.growth, wallet.darkIconUrl, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }

    private companion object {
        /** A listed transaction is in a block: one confirmation; its date in seconds. */
        const val INSERT = "INSERT OR REPLACE INTO ton_transactions (id_credential, transaction_hash, value, date, address_from, " +
            "address_to, fee, confirmations, tx_type, wallet_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    }
}
