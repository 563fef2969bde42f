/*
 * Handles the biometrics switch by sending an on or off analytics event, then asking the key store
 * use case to store the new value and logging any error.
 */
package app.security.ui

import app.analytics.AnalyticsTracker
import android.widget.CompoundButton
import app.alerts.AnalyticsEvent
import logging.AppLogger

class BiometricSwitchListener(val fragment: SecurityFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val viewModel = fragment.viewModel
        // This cast throws ClassCastException if analytics is not an AnalyticsTracker.
        val tracker = viewModel.securityAnalytics.analytics as AnalyticsTracker
        if (checked) {
            tracker.client.track(AnalyticsEvent("biometrics_turn_on"))
        } else {
            tracker.client.track(AnalyticsEvent("biometrics_turn_off"))
        }
        // Success does nothing, and an error is only logged, so the switch is not moved back when
        // storing fails.
        BiometricToggleFunction(viewModel.setBiometricIsEnabledUseCase)(checked).subscribe({}, { AppLogger.e(it) })
        AppLogger.d("settings_security", "biometric status changed")
    }
}
