package gateway

import androidx.room.RoomDatabase
import credentials.CredentialDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import status.TransactionStatus
import ton.TonApi
import ton.TransactionsRequest
import ton.TransactionsResponse
import ton.transfer.TonWallet
import tongateway.LitePalGateway
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The TON gateway whose node calls go through the server's TON proxy ([api]): the TON wallet is
 * synced from there (its account's balance in nanotons, stored in [wallets] with the time of the
 * sync, and its account's transactions, stored in the ton_transactions table of [database] under the
 * current credential of [credentials]). The stored wallets, the jettons' sync and the wallet's address come from [stored].
 */
class TonWalletGateway(
    private val api: TonApi,
    private val stored: LitePalGateway,
    private val wallets: WalletEntityDao,
    private val database: RoomDatabase,
    private val credentials: CredentialDao
) : LitePalGateway by stored {

    override suspend fun process(wallet: Wallet) {
        if (wallet !is TonWallet) return stored.process(wallet)
        val answer = api.balance(wallet.address).await()
        val balance = answer.account?.balance
        check(answer.ok != false && balance != null) { "The TON node gave no balance of ${wallet.address}" }
        wallets.insert(synced(wallet, BigInteger(balance))).await()
        saveTransactions(wallet)
    }

    /**
     * Stores the transactions of [wallet]'s account on the newest page the proxy answers (the stored
     * older ones stay), read as the TON history reads them: the amount is the largest the transaction
     * sent, else what its incoming message brought (nanotons); the receiver is its first outgoing
     * message's, else the incoming one's. Received when paid to the wallet's address, else sent (from
     * the wallet when no one sent the incoming message); failed when the node gives its error.
     */
    private suspend fun saveTransactions(wallet: TonWallet) {
        val credential = credentials.getIdCredential()
        val page = api.transactions(TransactionsRequest(wallet.address, System.currentTimeMillis(), 0)).await()
        val rows = page.transactions.orEmpty().map { tx -> row(wallet, credential, tx) }
        withContext(Dispatchers.IO) {
            database.runInTransaction { rows.forEach { database.openHelper.writableDatabase.execSQL(INSERT, it) } }
        }
    }

    /** The ton_transactions row of [tx], in the columns of [INSERT]. */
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

    /** [wallet] as it stands after a sync that found [balance] nanotons. */
    private fun synced(wallet: TonWallet, balance: BigInteger) = TonWallet(
        wallet.decimals, wallet.assetId, wallet.networkId, wallet.name, wallet.shortName, wallet.contractType,
        wallet.iconUrl, wallet.sorting, System.currentTimeMillis(), balance, wallet.fiatName, wallet.fiatSymbol,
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
