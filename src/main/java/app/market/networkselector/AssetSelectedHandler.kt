package app.market.networkselector

import androidx.core.os.bundleOf
import app.events2.AlertEvents
import assetnetwork.AssetNetworkSelectorDialog

/**
 * Tells the alert screen that opened [fragment] which network was chosen (the fragment result
 * [AssetNetworkSelectorDialog.RESULT_KEY] the price-alert form listens for), then closes the dialog.
 */
class AssetSelectedHandler(private val fragment: AssetNetworkSelectorFragment) : (AlertEvents) -> Unit {

    override fun invoke(event: AlertEvents) {
        when (event) {
            is AlertEvents.AssetSelected -> {
                fragment.parentFragmentManager.setFragmentResult(
                    AssetNetworkSelectorDialog.RESULT_KEY,
                    bundleOf(AssetNetworkSelectorDialog.RESULT_NETWORK to event.item),
                )
                fragment.dismiss()
            }
        }
    }
}
