package marketcoin

import androidx.core.os.bundleOf
import app.ui.rows.Formats
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import coins.MarketCoin
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * The coin selector of the price alerts: the market's coins (priced in the selected fiat
 * currency), searchable by name and ticker. The chosen coin goes back as the fragment result
 * [RESULT_KEY] ([RESULT_COIN]: the coins.MarketCoin).
 */
class MarketBrareNiaDialog : SelectorDialog<MarketCoin>() {

    override val titleRes: Int = R.string.market_coin_selector_title

    override val searchable: Boolean = true

    override fun source(): Single<List<Row<MarketCoin>>> =
        App.appComponent.marketListSourceProvider.get().load().map { market ->
            market.coins.map { Row(it.id, it.name, it.symbol, Formats.fiat(market.fiat.symbol, it.price), "", it) }
        }

    override fun onChosen(item: MarketCoin) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_COIN to item))
    }

    companion object {
        const val RESULT_KEY = "market_coin_selected"
        const val RESULT_COIN = "coin"
    }
}
