/*
 * Reads the transactions of every chain table listed in sources through one UNION ALL query that
 * gives each table the same columns, then joins each row's asset and that asset's parent for
 * names, tickers and decimals. The SQL text is built once at construction, and only values go in
 * as bind arguments. Every read runs that query on the io scheduler through query(), which maps
 * each cursor row with read(). The observe methods run a read again each time changes() signals:
 * once on subscribe, then on every write Room reports to a listed table or to assets.
 * switchMapSingle drops a read still running when a newer signal arrives.
 */
package transaction

import android.database.Cursor
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The transactions the wallet keeps, read from every chain's transaction table of the [database]
 * (what the chains' sync wrote) with the asset each one moved.
 */
class TransactionStore(private val database: RoomDatabase) {

    /** How one chain's table maps onto the columns of a [StoredTransaction]. */
    private class Source(
        val table: String,
        val hash: String = "transaction_hash",
        val wallet: String = "wallet_id",
        val asset: String = "(SELECT w.asset_id FROM wallets w WHERE w.wallet_id = t.wallet_id)",
        val decimals: String = "NULL",
        val ticker: String = "NULL",
        val confirmations: String = "confirmations",
        val type: String = "tx_type",
        val raw: String = "NULL",
        val nonce: String = "NULL"
    )

    /**
     * A Source's defaults fit a table with columns transaction_hash, wallet_id, confirmations and
     * tx_type that takes its asset from the wallets table. Each entry overrides only what differs,
     * with an SQL expression or NULL where the table has no such column. These strings are pasted
     * into the SQL as they are, so each must be valid against the alias t.
     */
    private val sources = listOf(
        Source(
            "evm_transactions",
            asset = "(SELECT e.evm_wallets_asset_id FROM evm_wallets e WHERE e.wallet_id = t.wallet_id AND e.chain_id = t.chain_id)",
            raw = "raw",
            nonce = "nonce"
        ),
        Source("evm_token_transactions", asset = "token_asset_id", decimals = "decimals", ticker = "coin_name", raw = "raw"),
        Source("xdc_transactions"),
        Source("tron_transactions"),
        Source("trc20_token_transactions", asset = "token_asset_id"),
        Source(
            "ripple_transactions",
            wallet = "ripple_transactions_wallet_id",
            asset = "ripple_transactions_asset_id",
            confirmations = "CASE WHEN confirmed != 0 THEN '1' ELSE '0' END"
        ),
        Source("solana_transactions", nonce = "nonce"),
        Source("solana_token_transactions", asset = "token_asset_id"),
        Source("ton_transactions"),
        Source("cardano_token_transaction", asset = "token_asset_id", decimals = "decimals", ticker = "coin_name", type = "type")
    )

    /**
     * These are the tables the invalidation tracker watches: each source table plus assets,
     * because the join reads asset names and decimals from it. A table added to sources is watched
     * with no further change.
     */
    private val tables: Array<String> = (sources.map { it.table } + "assets").toTypedArray()

    /**
     * Each branch selects the same fifteen aliased columns in the same order, which UNION ALL
     * needs. value, fee, date, address_from and address_to are read under those names from every
     * table. tbl tags each row with its table, so findById can tell apart rows that share a hash.
     */
    private val union: String = sources.joinToString(" UNION ALL ") { s ->
        "SELECT '${s.table}' AS tbl, t.${s.hash} AS hash, t.${s.wallet} AS wallet_id, ${s.asset} AS asset_id, " +
            "${s.decimals} AS row_decimals, ${s.ticker} AS row_ticker, t.value AS value, t.fee AS fee, t.date AS date, " +
            "t.address_from AS address_from, t.address_to AS address_to, ${s.confirmations} AS confirmations, " +
            "${s.type} AS tx_type, ${s.raw} AS raw, ${s.nonce} AS nonce FROM ${s.table} t"
    }

    /**
     * For decimals and ticker, the row's own values win (the token tables carry them), then the
     * asset row, then 0 or ''. The fee fields prefer the parent asset p. For example, a token row
     * with decimals 6, whose asset has a parent with asset_decimals 18, gives decimals 6 and
     * fee_decimals 18. The p join skips an asset that names itself as its parent. The LEFT JOINs
     * keep rows with no asset match; these get '' names and 0 decimals unless the row supplies
     * them.
     */
    private val select: String =
        "SELECT u.tbl, u.hash, u.wallet_id, u.asset_id, u.value, u.fee, u.date, u.address_from, u.address_to, " +
            "u.confirmations, u.tx_type, u.raw, u.nonce, " +
            "COALESCE(u.row_decimals, a.asset_decimals, 0) AS decimals, " +
            "COALESCE(u.row_ticker, a.shortname, '') AS ticker, COALESCE(a.asset_name, u.row_ticker, '') AS asset_name, " +
            "COALESCE(a.family, '') AS family, COALESCE(p.shortname, a.shortname, u.row_ticker, '') AS fee_ticker, " +
            "COALESCE(p.asset_decimals, a.asset_decimals, u.row_decimals, 0) AS fee_decimals " +
            "FROM ($union) u LEFT JOIN assets a ON a.id = u.asset_id " +
            "LEFT JOIN assets p ON p.id = a.parent_asset_id AND a.parent_asset_id != a.id"

    /** Every stored transaction, newest first. */
    fun getAll(): Single<List<StoredTransaction>> =
        Single.fromCallable { query("$select ORDER BY u.date DESC", emptyArray()) }.subscribeOn(Schedulers.io())

    /** Every stored transaction, newest first, again whenever one of the tables changes. */
    fun observeAll(): Observable<List<StoredTransaction>> =
        changes().switchMapSingle { getAll() }

    /** The transaction [hash] of the asset [assetId] (of any asset when null). */
    fun find(hash: String, assetId: String?): Maybe<StoredTransaction> =
        Maybe.fromCallable<StoredTransaction> {
            // assetId is bound twice. When it is null, "? IS NULL" holds and any asset matches;
            // otherwise only that asset's rows match. Ordering by date makes firstOrNull take the
            // newest of several matches. A null result makes the Maybe complete empty.
            query(
                "$select WHERE u.hash = ? AND (? IS NULL OR u.asset_id = ?) ORDER BY u.date DESC",
                arrayOf(hash, assetId, assetId)
            ).firstOrNull()
        }.subscribeOn(Schedulers.io())

    /** The transaction [hash] as it is stored now, again whenever the tables change. */
    fun observe(hash: String, assetId: String?): Observable<List<StoredTransaction>> =
        changes().switchMapSingle { find(hash, assetId).map { listOf(it) }.defaultIfEmpty(emptyList()) }

    /** The transaction with the history id [id] ("table:hash", see [StoredTransaction.id]). */
    fun findById(id: String): Maybe<StoredTransaction> {
        // An id such as "evm_transactions:0xab" gives table evm_transactions and hash 0xab. Both
        // calls split at the first colon. An id with no colon gives the whole id as both table and
        // hash.
        val table = id.substringBefore(':')
        val hash = id.substringAfter(':')
        return Maybe.fromCallable<StoredTransaction> {
            query("$select WHERE u.tbl = ? AND u.hash = ?", arrayOf(table, hash)).firstOrNull()
        }.subscribeOn(Schedulers.io())
    }

    /** The transactions not in a block yet: pending sends and those without confirmations. */
    fun observePending(): Observable<List<StoredTransaction>> =
        observeAll().map { list -> list.filter { it.isPending } }

    /** A signal now and on every change of the transaction or asset tables. */
    private fun changes(): Observable<Unit> = Observable.create<Unit> { emitter ->
        val observer = object : InvalidationTracker.Observer(tables) {
            // The parameter shadows the tables field; a write to any watched table emits the same
            // signal.
            override fun onInvalidated(tables: Set<String>) {
                emitter.onNext(Unit)
            }
        }
        // The observer is registered before the first signal, so a write that lands between the
        // two still causes a new read. setCancellable removes the observer when the subscriber
        // disposes.
        database.invalidationTracker.addObserver(observer)
        emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
        // This first signal gives subscribers a list at once, without waiting for a write.
        emitter.onNext(Unit)
    }.subscribeOn(Schedulers.io())

    /**
     * This runs on the calling thread; the public reads wrap it in fromCallable on the io
     * scheduler. use closes the cursor even when read throws.
     */
    private fun query(sql: String, args: Array<Any?>): List<StoredTransaction> {
        val result = ArrayList<StoredTransaction>()
        database.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            while (cursor.moveToNext()) result.add(read(cursor))
        }
        return result
    }

    private fun read(c: Cursor): StoredTransaction {
        // SQL NULL becomes "" here and null in number. getColumnIndexOrThrow throws if the select
        // lacks a named column. Because of this, a NULL tx_type reads as status -1, an empty raw
        // becomes null, and the ripple CASE gives the text '1' or '0'.
        fun text(name: String): String = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) "" else c.getString(it) }
        fun number(name: String): Long? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getLong(it) }
        return StoredTransaction(
            hash = text("hash"),
            assetId = text("asset_id"),
            walletId = text("wallet_id"),
            assetName = text("asset_name"),
            ticker = text("ticker"),
            network = text("family"),
            decimals = number("decimals")?.toInt() ?: 0,
            value = text("value"),
            fee = text("fee"),
            feeTicker = text("fee_ticker"),
            feeDecimals = number("fee_decimals")?.toInt() ?: 0,
            date = millis(number("date") ?: 0L),
            addressFrom = text("address_from"),
            addressTo = text("address_to"),
            confirmations = text("confirmations"),
            status = number("tx_type")?.toInt() ?: -1,
            raw = text("raw").ifEmpty { null },
            nonce = number("nonce"),
            table = text("tbl")
        )
    }

    /** Dates are stored in seconds by some chains and in milliseconds by others. */
    private fun millis(date: Long): Long = if (date in 1 until 100_000_000_000L) date * 1000 else date
}
