package app.settings

import android.content.Context

/** The icons the app holds for currencies, by symbol. */
class TokenDatabaseHolder(private val context: Context) {

    /** The drawable of the currency [symbol] (ic_<symbol>), else that of [fiatSymbol]'s, else 0 (none). */
    fun iconForSymbol(symbol: String, fiatSymbol: String): Int =
        listOf(symbol, fiatSymbol).firstNotNullOfOrNull { name ->
            context.resources.getIdentifier("ic_" + name.lowercase(), "drawable", context.packageName).takeIf { it != 0 }
        } ?: 0
}
