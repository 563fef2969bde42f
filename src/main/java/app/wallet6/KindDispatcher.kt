/*
 * Packs several unrelated jobs behind kind and two untyped slots, first and second, which each
 * constructor fills for one role. As a SupportSQLiteQuery it reads first as the SQL text and
 * second as the bind arguments. apply casts the same slots to whatever its kind expects, and
 * onAnalyticsMessage reads them as two listeners. An instance has to be used in the role its
 * constructor filled the slots for.
 */
package app.wallet6

import android.os.Bundle
import android.util.Log
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.analytics.AnalyticsListener
import app.analytics.CrashlyticsListener
import app.analytics.EventListener
import assets.Asset
import asset.AssetCategory
import app.bip32.Bip32Key
import app.chain.Gateway
import app.chain.Receipt
import app.chain.TokenWallet
import app.crypto.KeyDerivation
import app.hdwallet.WalletHelper
import app.keys.WalletHolder
import app.receipt.ReceiptResultMapper
import app.receipt.Sender
import app.repository.WalletRepositoryHolder
import app.repository.WalletResultMapper
import wallet.Wallet
import func.ThrowingFunction
import java.util.Locale
import kotlinx.coroutines.rx3.rxSingle

class KindDispatcher : ThrowingFunction, SupportSQLiteQuery {
    var kind = 0
    var first: Any? = null
    var second: Any? = null

    /**
     * The no-argument form leaves both slots null and sets kind 4, which apply handles in its
     * final branch.
     */
    constructor() {
        kind = 4
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(sql: String, bindArgs: Array<Any?>?) {
        kind = 5
        first = sql
        second = bindArgs
    }

    constructor(sql: String) : this(sql, null as Array<Any?>?)

    /**
     * Only statement and exceptionMapper are kept; parameters and sqlClient are not stored.
     */
    constructor(statement: Any?, parameters: Any?, exceptionMapper: Any?, sqlClient: Any?) {
        kind = 0
        first = statement
        second = exceptionMapper
    }

    /**
     * Binds each argument at a 1-based index, because index is raised before each bind. A Boolean
     * becomes 1 for true and 0 for false through compareTo(false). With no bind arguments nothing
     * is bound.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        if (second == null) return
        @Suppress("UNCHECKED_CAST") val params = second as Array<Any?>?
        var index = 0
        for (arg in params!!) statement.let { s ->
            ++index
            when (arg) {
                null -> s.bindNull(index)
                is ByteArray -> s.bindBlob(index, arg)
                is Float -> s.bindDouble(index, arg.toDouble())
                is Double -> s.bindDouble(index, arg)
                is Long -> s.bindLong(index, arg)
                is Int -> s.bindLong(index, arg.toLong())
                is Short -> s.bindLong(index, arg.toLong())
                is Byte -> s.bindLong(index, arg.toLong())
                is String -> s.bindString(index, arg)
                is Boolean -> s.bindLong(index, arg.compareTo(false).toLong())
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }

    @Throws(Throwable::class)
    override fun apply(o: Any?): Any? {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST") val list = o as List<Wallet>
                val asset = second as Asset
                var hasWallet = false
                // For an asset whose category is TOKEN the search is skipped, and the pair always
                // carries false.
                if (asset.category != AssetCategory.TOKEN) {
                    var wallet: Wallet? = null
                    for (w in list) {
                        // Only token wallets whose coin matches the asset id and whose contract id
                        // equals the asset's market value count. A wallet that is not a
                        // TokenWallet has a null contract id, so it matches only when the market
                        // value is null too.
                        if (w.kind != AssetCategory.TOKEN || !w.coin.matches(asset.id)) {
                            continue
                        }
                        val contractId = (w as? TokenWallet)?.contractId
                        if (contractId != asset.market?.value) {
                            continue
                        }
                        wallet = w
                        break
                    }
                    hasWallet = wallet != null
                }
                return Pair(hasWallet, asset)
            }

            2 -> {
                val receipt = o as Receipt
                val cc = second as Gateway
                val f = first as Sender
                // Runs the sender in a coroutine-backed Single and chains it through i with a
                // mapper built on the same receipt.
                return rxSingle { f.run(receipt, cc) }.i(ReceiptResultMapper(receipt))
            }

            3 -> {
                val walletId = o as String
                val cc = (first as WalletRepositoryHolder).repository
                return cc.findWallet(walletId, second as String).i(WalletResultMapper)
            }

            else -> {
                val it = o as Bip32Key
                val cc = (first as WalletHolder?)!!
                val props = cc.props
                val cc0 = second as WalletHelper
                // first must hold a WalletHolder with a key, and second a WalletHelper. The path
                // and the serialized derived key are both written into the holder's props, and
                // that value is returned.
                props.path = cc0.derivationPath
                props.value = KeyDerivation.derive(cc.key!!, cc0.derivationPath).serialize()
                return props.value
            }
        }
    }

    fun onAnalyticsMessage(type: Int, bundle: Bundle) {
        val msg = String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            type,
            bundle
        )
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
        val eventName = bundle.getString("name")
        if (eventName != null) {
            // A missing params bundle becomes an empty one, so its origin is null and the event
            // goes to the second listener. Only an origin of "clx" routes to the first listener,
            // and without a name nothing is dispatched.
            val params = bundle.getBundle("params") ?: Bundle()
            val listener: AnalyticsListener? = if ("clx" == params.getString("_o")) {
                (first as CrashlyticsListener?)
            } else {
                (second as EventListener?)
            }
            listener?.onEvent(params, eventName)
        }
    }

    override val argCount: Int
        get() {
            val bindArgs = second as Array<*>?
            return bindArgs?.size ?: 0
        }

    override val sql: String
        get() = first as String
}
