/*
 * Kind 0 asks the holder to open a single-date picker. Any other kind records a backup-click
 * analytics event and then posts the backup settings screen event.
 */
package app.listeners

import android.view.View
import app.alerts.AnalyticsEvent
import app.domain.AnalyticsManager
import app.events2.ScreenEvent
import app.picker.PickerRequest
import app.security.ui.SecurityFragment

class SecurityBackupClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as Holders.Period).viewModelHolder.send(PickerRequest.Single())
            else     -> {
                val vm  = (target as SecurityFragment).viewModel
                (vm.securityAnalytics.analytics as AnalyticsManager).tracker.track(AnalyticsEvent("account_security_click_backup"))
                // Posted after tracking, so the analytics call runs before navigation is
                // requested.
                vm.events.post(ScreenEvent.BackupSettings)
            }
        }
    }
}
