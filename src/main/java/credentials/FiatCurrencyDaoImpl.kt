package credentials

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.dao.SyncStatement
import converter.Converters
import data.solana.dao.TransactionInsertAdapter
import io.noone.androidwallet.data.database.AppDatabase_Impl
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.Callable

/**
 * The fiat_currencies table: rows are written through data.solana.dao.TransactionInsertAdapter (any
 * kind but 0, which reaches [__converters] to turn a currency's USD rate into its stored string) and
 * a credential's rows are cleared by SyncStatement (kind 2).
 */
class FiatCurrencyDaoImpl(private val database: AppDatabase_Impl) {
    @JvmField
    val __converters = Converters()

    private val insertAdapter = TransactionInsertAdapter(this, database, 1)

    private val deleteAdapter = SyncStatement(database, 2)

    /** Every stored currency, again on each change of the table. */
    fun observeAll(): Flowable<List<FiatCurrency>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM fiat_currencies", 0)
        return h1.d_2.a(database, arrayOf("fiat_currencies"), Callable { read(statement) })
    }

    /** Replaces the rows of the credentials [idCredentials] with [currencies], in one transaction. */
    fun replaceAll(idCredentials: Collection<Int>, currencies: List<FiatCurrency>) {
        database.runInTransaction {
            val statement = deleteAdapter.acquire()
            try {
                idCredentials.forEach {
                    statement.bindLong(1, it.toLong())
                    statement.executeUpdateDelete()
                }
            } finally {
                deleteAdapter.release(statement)
            }
            insertAdapter.insert(currencies)
        }
    }

    /** Marks the currency [shortName] as the only selected one; nothing changes when no row has it. */
    fun select(shortName: String) {
        database.runInTransaction {
            database.compileStatement(SELECT).use { statement ->
                statement.bindString(1, shortName)
                statement.bindString(2, shortName)
                statement.executeUpdateDelete()
            }
        }
    }

    private fun read(statement: RoomSQLiteQuery): List<FiatCurrency> =
        query(database, statement, false, null).use { cursor ->
            val name = getColumnIndexOrThrow(cursor, "fiat_name")
            val credential = getColumnIndexOrThrow(cursor, "id_credential")
            val shortName = getColumnIndexOrThrow(cursor, "fiat_short_name")
            val symbol = getColumnIndexOrThrow(cursor, "fiat_symbol")
            val rate = getColumnIndexOrThrow(cursor, "fiat_to_usd_rate")
            val lightLogo = getColumnIndexOrThrow(cursor, "fiat_light_logo")
            val darkLogo = getColumnIndexOrThrow(cursor, "fiat_dark_logo")
            val selected = getColumnIndexOrThrow(cursor, "fiat_is_selected")
            List(cursor.count) {
                cursor.moveToNext()
                FiatCurrency(
                    cursor.getString(name), cursor.getInt(credential), cursor.getString(shortName), cursor.getString(symbol),
                    Converters.toBigDecimal(cursor.getString(rate)), cursor.getString(lightLogo), cursor.getString(darkLogo),
                    cursor.getInt(selected) != 0
                )
            }
        }

    private companion object {
        const val SELECT = "UPDATE fiat_currencies SET fiat_is_selected = (fiat_short_name = ?) " +
            "WHERE EXISTS (SELECT 1 FROM fiat_currencies WHERE fiat_short_name = ?)"
    }
}
