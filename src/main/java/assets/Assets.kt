package assets

import app.api.pay.response.ChangellyCombined

/**
 * The currencies the exchange takes and gives: its [coins] (each on the network named as itself)
 * and its [tokens] (on another coin's network).
 */
class Assets(
    val coins: List<ChangellyCombined.Currency>,
    val tokens: List<ChangellyCombined.Currency>
) {

    /** The coins, then the tokens. */
    fun all(): List<ChangellyCombined.Currency> = coins + tokens

    companion object {
        /** The exchange's [currencies], split into coins and tokens. */
        fun of(currencies: List<ChangellyCombined.Currency>): Assets {
            val (coins, tokens) = currencies.partition { it.network == null || it.network.equals(it.name, true) }
            return Assets(coins, tokens)
        }
    }
}
