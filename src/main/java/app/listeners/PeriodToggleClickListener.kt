/*
 * Kind 0 sets the holder's filter period to one week, and any other kind toggles the toggle view
 * in the fragment's binding, which must be non-null.
 */
package app.listeners

import android.view.View
import app.alerts.DateFilterPeriod
import app.toggle.ToggleFragment
import app.ui.binding2.AddressSource

class PeriodToggleClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as Holders.Period).viewModelHolder.setPeriod(DateFilterPeriod.ONE_WEEK)
            else -> (target as ToggleFragment).apply {
                (binding!! as AddressSource).toggleView.toggle()
            }
        }
    }
}
