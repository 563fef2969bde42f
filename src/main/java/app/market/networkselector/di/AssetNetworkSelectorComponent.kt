package app.market.networkselector.di

import app.alerts.AssetInfo2
import app.domain.WalletSelectionStore
import app.market.networkselector.AssetNetworkSelectorFragment
import app.market.networkselector.AssetNetworkSelectorViewModel
import coins.MarketCoin
import common.EventWrapper

/**
 * The network selector's graph: its view model on the coin ("market_view_model") and the alert's
 * asset so far ("crypto_alert") that the opener put in the fragment's arguments.
 */
class AssetNetworkSelectorComponent(
    private val marketCoin: MarketCoin?,
    private val cryptoAlert: AssetInfo2?,
) {

    fun inject(fragment: AssetNetworkSelectorFragment) {
        fragment.pm = AssetNetworkSelectorViewModel(
            WalletSelectionStore(),
            EventWrapper(marketCoin),
            EventWrapper(cryptoAlert),
        )
    }

    companion object {
        @JvmStatic
        fun create(fragment: AssetNetworkSelectorFragment): AssetNetworkSelectorComponent {
            val args = fragment.requireArguments()
            return AssetNetworkSelectorComponent(
                args.getParcelable("market_view_model"),
                args.getParcelable("crypto_alert"),
            )
        }
    }
}
