package receive

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.RoomDatabase
import app.wallets.WalletCache
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The user's wallets with the addresses they receive on, as the [database] stores them: the chains
 * that keep an address per wallet (EVM, XDC, Solana, TON and their tokens, which receive on their
 * coin wallet's address). The chains whose addresses are derived from the seed (Bitcoin, Tron, XRP)
 * store none: their wallets' addresses are the ones the [wallets] store derived.
 */
class ReceiveWalletStore(private val database: RoomDatabase, private val wallets: WalletCache) {

    private val select =
        "SELECT w.wallet_id, w.asset_id, COALESCE(a.asset_name, w.asset_id) AS name, COALESCE(a.shortname, '') AS ticker, " +
            "COALESCE(a.family, '') AS family, COALESCE(a.asset_decimals, 0) AS decimals, a.contract, a.evm_chain_id, " +
            "COALESCE(" +
            "(SELECT e.address FROM evm_wallets e WHERE e.wallet_id = w.wallet_id AND e.evm_wallets_asset_id = w.asset_id LIMIT 1), " +
            "(SELECT e.address FROM evm_wallets e WHERE e.wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT e.address FROM evm_erc20_tokens k JOIN evm_wallets e ON e.wallet_id = k.wallet_id AND e.chain_id = k.chain_id " +
            "WHERE k.token_wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT x.address FROM xdc_wallets x WHERE x.wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT s.address FROM solana_wallets s WHERE s.wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT s.address FROM solana_tokens k JOIN solana_wallets s ON s.wallet_id = k.parent_wallet_id " +
            "WHERE k.token_wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT n.address FROM ton_wallets n WHERE n.wallet_id = w.wallet_id LIMIT 1), " +
            "(SELECT n.address FROM ton_tokens k JOIN ton_wallets n ON n.wallet_id = k.parent_wallet_id " +
            "WHERE k.token_wallet_id = w.wallet_id LIMIT 1)" +
            ") AS address " +
            "FROM wallets w LEFT JOIN assets a ON a.id = w.asset_id"

    /** Every wallet, in the assets' order. */
    fun getWallets(): Single<List<ReceiveWallet>> = Single.fromCallable {
        query("$select ORDER BY a.asset_index, name", emptyArray())
    }.subscribeOn(Schedulers.io())

    /** The wallet [walletId]; fails with NoSuchElementException when there is none. */
    fun getWallet(walletId: String): Single<ReceiveWallet> = Single.fromCallable {
        query("$select WHERE w.wallet_id = ?", arrayOf(walletId)).firstOrNull()
            ?: throw NoSuchElementException("No wallet $walletId")
    }.subscribeOn(Schedulers.io())

    /** Whether the user's secret phrase is backed up (to a file, or on Google Drive). */
    fun isBackedUp(): Single<Boolean> = Single.fromCallable {
        database.query(
            SimpleSQLiteQuery("SELECT COUNT(*) FROM credentials WHERE backup_status != 0 OR backup_google_status != 0")
        ).use { it.moveToFirst() && it.getInt(0) > 0 }
    }.subscribeOn(Schedulers.io())

    private fun query(sql: String, args: Array<Any?>): List<ReceiveWallet> {
        val result = ArrayList<ReceiveWallet>()
        database.query(SimpleSQLiteQuery(sql, args)).use { c -> while (c.moveToNext()) result.add(read(c)) }
        val derived = runBlocking { wallets.all() }.associate { it.id to it.address.ifEmpty { null } }
        return result.map { if (it.address == null) it.copy(address = derived[it.walletId]) else it }
    }

    private fun read(c: Cursor): ReceiveWallet {
        fun text(i: Int): String? = if (c.isNull(i)) null else c.getString(i)
        return ReceiveWallet(
            walletId = c.getString(0),
            assetId = c.getString(1),
            name = c.getString(2),
            ticker = c.getString(3),
            network = c.getString(4),
            decimals = c.getInt(5),
            contract = text(6)?.ifEmpty { null },
            chainId = if (c.isNull(7)) null else c.getLong(7),
            address = text(8)?.ifEmpty { null }
        )
    }
}
