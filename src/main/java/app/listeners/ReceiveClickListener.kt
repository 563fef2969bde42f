/*
 * Dispatches a click by kind: an asset detail receive request, web view back navigation, a back
 * event from the receive screen, or flipping a switch row.
 */
package app.listeners

import android.view.View
import app.assetdetail.AssetDetailViewModel
import app.binding.emitUnit
import app.events2.ScreenEvent
import app.receive.ReceiveFragment
import app.switches.SwitchListAdapter
import obtaria.ObtaRiaFragment
import io.noone.androidwallet.ui.receive.ReceiveViewModel

class ReceiveClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> emitUnit(Unit, ((target as Holders.Send).viewModelHolder.viewModel as AssetDetailViewModel).receiveRequests)

            1 -> (target as ObtaRiaFragment).apply {
                // Goes back only when the web view has history; otherwise the click does nothing.
                if (binding.webView.canGoBack()) binding.webView.goBack()
            }

            2 -> (target as ReceiveFragment).apply {
                (viewModel as ReceiveViewModel).run {
                    events.post(ScreenEvent.BackClick)
                }
            }

            else -> (target as SwitchListAdapter.SwitchViewHolder).apply {
                // Setting isChecked to a new state fires the switch's own checked-change listener,
                // if one is set.
                binding.switchView.apply { isChecked = !isChecked }
            }
        }
    }
}
