package app.market.networkselector

import app.events2.AlertEvents
import messages.PriceAlertMessage
import navigation.NavigationMessageDispatcher

/** Opens the price-alert form on the network picked in [fragment] (PriceAlertMessage.OpenAlert), then closes the dialog. */
class AssetSelectedHandler(private val fragment: AssetNetworkSelectorFragment) : (AlertEvents) -> Unit {

    override fun invoke(event: AlertEvents) {
        when (event) {
            is AlertEvents.AssetSelected -> {
                NavigationMessageDispatcher(fragment).dispatch(
                    PriceAlertMessage.OpenAlert(event.assetId, event.marketViewModel, event.cryptoEntity, event.item)
                )
                fragment.dismiss()
            }
        }
    }
}
