package app.market.items

import app.market.data.MarketItem
import app.ui.rows.Formats
import app.ui.rows.Row
import io.noone.androidwallet.R
import resources.ResourcesRepository

/**
 * Makes the market list's rows: the coin's name and ticker (marked when the user holds it), its
 * price in the fiat, and its change over 24 hours.
 */
class MarketItemMapper(private val resources: ResourcesRepository) {

    fun mapItem(item: MarketItem): MarketCoinItem {
        val coin = item.coin
        val subtitle = if (item.inWallet) resources.getString(R.string.market_in_wallet).format(coin.symbol) else coin.symbol
        val change = coin.priceChange?.let { Formats.percent(it) } ?: ""
        return MarketCoinItem(Row(coin.id, coin.name, subtitle, Formats.fiat(item.fiat.symbol, coin.price), change, coin))
    }
}
