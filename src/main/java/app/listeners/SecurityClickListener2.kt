/*
 * Handles four click kinds: a date-range picker request, dismissing an info dialog, a toggle step
 * on an r_2 instance, and a PIN-change request that is tracked before it is posted.
 */
package app.listeners

import android.view.View
import app.alerts.AnalyticsEvent
import app.dialogs.InfoDialog
import app.domain.AnalyticsManager
import app.events2.ScreenEvent
import app.picker.PickerRequest
import app.security.ui.SecurityFragment
import com.google.android.material.datepicker.r_2

class SecurityClickListener2(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as Holders.Period).viewModelHolder.send(PickerRequest.Range())
            1 -> (target as InfoDialog).dismiss()
            2 -> (target as r_2 ).apply {
                u0_3.setEnabled(P().H0())
                s0.toggle()
                // Flips h0 between 1 and 0: a value of 1 becomes 0, and any other value becomes 1.
                h0 = if (h0 != 1) 1 else 0
                T(s0)
                S()
            }

            else -> (target as SecurityFragment).viewModel.let { vm ->
                (vm.securityAnalytics.analytics as AnalyticsManager).tracker.track(AnalyticsEvent("account_security_click_pin"))
                // Passes passwordSet so the event records whether a password already exists.
                vm.events.post(ScreenEvent.ChangePinClick(vm.passwordSet))
            }
        }
    }
}
