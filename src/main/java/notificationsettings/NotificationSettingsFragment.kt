/*
 * Builds the notification settings presenter from the app component and keeps the screen in step
 * with it. Taps go to the presenter's actions. Its system-enabled state, alert flags, busy state
 * and error messages are drawn on the screen until unbind.
 */
package notificationsettings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenNotificationSettingsBinding
import presentation.PresenterProperty

/** The notification settings (see [NotificationSettingsPm]). */
class NotificationSettingsFragment :
    PresenterFragment<NotificationSettingsPm, ScreenNotificationSettingsBinding>(R.layout.screen_notification_settings) {

    override val bindingFactory: (View) -> ScreenNotificationSettingsBinding = ScreenNotificationSettingsBinding::bind

    override fun providePresentationModel(): NotificationSettingsPm {
        val component = App.appComponent
        return NotificationSettingsPm(
            component.deviceGatewayProvider.get(),
            component.configRepositoryProvider.get(),
            component.configWalletId()
        )
    }

    override fun onBindPresentationModel(pm: NotificationSettingsPm) {
        binding.notificationsBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.notificationsOpenSystem.setOnClickListener { pm.openSystemSettings.accept(Unit) }
        // The status text follows systemEnabled, which the presenter reads again on each start.
        pm.untilUnbind(pm.systemEnabled.subscribe { enabled ->
            binding.notificationsSystemStatus.setText(
                if (enabled) R.string.settings_notifications_system_on else R.string.settings_notifications_system_off
            )
        })
        // Each new flags value resets all three switches, including when a failed send puts back
        // the earlier flags.
        pm.untilUnbind(pm.flags.subscribe { flags ->
            show(binding.notificationsTransaction, flags.transaction, pm.transactionToggled)
            show(binding.notificationsPurchase, flags.purchase, pm.purchaseToggled)
            show(binding.notificationsExchange, flags.exchange, pm.exchangeToggled)
        })
        // The switches are disabled while a change is being sent, so the user cannot toggle again
        // until that send ends.
        pm.untilUnbind(pm.inProgress.subscribe { busy ->
            binding.notificationsTransaction.isEnabled = !busy
            binding.notificationsPurchase.isEnabled = !busy
            binding.notificationsExchange.isEnabled = !busy
        })
        pm.untilUnbind(pm.errorMessage.subscribe { binding.notificationsError.setText(it) })
    }

    /** Shows [checked] on [switch] without reporting it; a user toggle goes to [toggled]. */
    private fun show(switch: SwitchCompat, checked: Boolean, toggled: PresenterProperty<Boolean>) {
        // Setting isChecked fires the change listener, so it is removed first. Without this, each
        // redraw would send the shown value back as a toggle.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> toggled.accept(isChecked) }
    }
}
