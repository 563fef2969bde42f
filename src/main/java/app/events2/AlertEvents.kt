package app.events2

import app.alerts.AssetInfo2
import coins.MarketCoin
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel
import navigation.NavigationMessage

/** What the price-alert dialogs tell the alert screen that opened them. */
sealed class AlertEvents : NavigationMessage {

    /**
     * The network [item] (wallet asset [assetId]) was chosen for the coin [marketViewModel]; the
     * alert's asset so far is [cryptoEntity].
     */
    data class AssetSelected(
        val assetId: String,
        val marketViewModel: MarketCoin,
        val cryptoEntity: AssetInfo2,
        val item: AssetNetworkSelectorItemRvModel,
    ) : AlertEvents()
}
