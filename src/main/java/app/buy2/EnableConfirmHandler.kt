/*
 * Applies a value to a receiver chosen by mode: mode 0 treats it as a Boolean that shows the terms
 * text and enables the confirm button of a BuyFragment together, while other modes log the crypto
 * choice.
 */
package app.buy2

import events.AnalyticsLogger
import assetparams.AssetParamsAnalytics
import app.ui.effects.ViewUtils

class EnableConfirmHandler(private val mode: Int, private val receiver: Any): (Any) -> Unit {

    override fun invoke(p0: Any) {
        when(mode) {
            0 -> {
                val enabled = p0 as Boolean
                with(receiver as BuyFragment) {
                    binding.tvTermsAndConditions.apply {
                        ViewUtils.setVisible(this, enabled)
                    }
                    binding.btnConfirm.isEnabled = enabled
                }
            }
            else -> {
            val params = p0 as AssetParamsAnalytics
            with(receiver as AnalyticsLogger) {
                logOnChooseCrypto(params)
            }
        }
        }
    }


}
