/*
 * Chooses a click action by kind: emit a detail request, forward the clicked text as an address
 * click, or reset the filter period to ALL.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import app.address.AddressFragment
import app.address.AddressViewModel
import app.alerts.DateFilterPeriod
import app.assetdetail.AssetDetailViewModel
import app.binding.emit
import app.binding.emitUnit
import app.home.FilterHolder

class TaggedClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // This bare cast smart-casts target, so the next line can reach viewModelHolder
                // without casting again.
                target as Holders.Detail
                emitUnit(Unit, (target.viewModelHolder.viewModel as AssetDetailViewModel).detailRequests)
            }

            // v must be a TextView; if its text is null, no address click is emitted.
            1 -> {
                (v as TextView).text?.let { text ->
                    emit(((target as AddressFragment).viewModel as AddressViewModel).addressClicks, text)
                }
            }

            else -> {
                target as FilterHolder
                target.viewModelHolder.setPeriod(DateFilterPeriod.ALL)
            }
        }
    }
}
