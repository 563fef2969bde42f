package data.solana.dao

import androidx.room.RoomSQLiteQuery
import transaction.StoredTransaction
import java.util.concurrent.Callable

/**
 * The rows [query] (of [TokenTransactionDaoImpl.getTokenTransactions]) reads, each with its token's asset
 * and that of the SOL wallet whose account holds it, which pays the fee; dates are stored in seconds.
 */
class GetTokenTransactionsCallable(private val dao: TokenTransactionDaoImpl, private val query: RoomSQLiteQuery) :
    Callable<List<StoredTransaction>> {

    override fun call(): List<StoredTransaction> = dao.database.query(query).use { c ->
        fun text(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) "" else c.getString(it) }
        fun number(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
        generateSequence {
            if (!c.moveToNext()) null else StoredTransaction(
                text("transaction_hash"), text("token_asset_id"), text("wallet_id"), text("asset_name"), text("shortname"),
                text("family"), number("asset_decimals"), text("value"), text("fee"), text("wallet_assets_shortname"),
                number("wallet_assets_asset_decimals"), c.getLong(c.getColumnIndexOrThrow("date")) * 1000, text("address_from"),
                text("address_to"), text("confirmations"), number("tx_type"), null, null, "solana_token_transactions"
            )
        }.toList()
    }
}
