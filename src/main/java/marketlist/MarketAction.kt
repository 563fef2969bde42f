package marketlist

import actions.Action
import coins.MarketCoin

/** What a row of the market list asks of the screen. */
sealed class MarketAction : Action {

    /** The coin's row was clicked. */
    data class CoinClicked(val coin: MarketCoin) : MarketAction()

    /** The last row of a search was clicked: search all coins for [query]. */
    data class SearchAll(val query: String) : MarketAction()
}
