/*
 * Shows or hides a loading state on a receiver chosen by mode: mode 0 toggles the overlay and
 * spinner of a BuyFragment, and other modes toggle a plain View.
 */
package app.buy2

import android.view.View
import app.ui.effects.ViewUtils

class LoadingStateHandler(private val mode: Int, private val receiver: Any): (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        when(mode) {
            0 -> {
                val isLoading = p0
                with(receiver as BuyFragment) {

                    binding.viewLoadingOverlay.apply {
                        ViewUtils.setVisible(this, isLoading)
                    }

                    binding.loading.root.apply { ViewUtils.setVisible(this, isLoading) }

                    // Only clickability changes here; isEnabled stays under EnableConfirmHandler's
                    // control.
                    binding.btnConfirm.isClickable = !isLoading
                }
            }
            else -> {
            val visible = p0
            with(receiver as View) {
                ViewUtils.setVisible(this, visible)
            }
        }
        }
    }


}
