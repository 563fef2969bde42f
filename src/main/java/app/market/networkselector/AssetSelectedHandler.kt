package app.market.networkselector

import androidx.core.os.bundleOf
import app.events2.AlertEvents

/**
 * Tells the alert screen that opened [fragment] which network was chosen (the fragment result
 * [AssetNetworkSelectorFragment.RESULT_KEY] the price-alert form listens for), then closes the dialog.
 */
class AssetSelectedHandler(private val fragment: AssetNetworkSelectorFragment) : (AlertEvents) -> Unit {

    override fun invoke(event: AlertEvents) {
        when (event) {
            is AlertEvents.AssetSelected -> {
                fragment.parentFragmentManager.setFragmentResult(
                    AssetNetworkSelectorFragment.RESULT_KEY,
                    bundleOf(AssetNetworkSelectorFragment.RESULT_NETWORK to event.item),
                )
                fragment.dismiss()
            }
        }
    }
}
