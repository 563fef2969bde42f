/*
 * One click listener class whose integer variant decides what the target is. Variant 0 treats it
 * as the login screen: it resets the action to idle, logs the import click and posts the
 * import-chosen event. Any other variant forwards the click to the locked balance listener.
 */
package loginscreen

import app.alerts.AnalyticsEvent
import android.view.View
import io.noone.androidwallet.ui.login.LoginAction
import kotlinx.coroutines.flow.update
import app.mainscreen.holder.LockedBalanceViewHolder
import app.events2.ScreenEvent

class LoginButtonListener(private val target: Any, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                // A target of the wrong type for its variant throws ClassCastException on click.
                val v = (target as LoginFragment).viewModel
                v.state.update { it.copy(action = LoginAction.Idle) }
                v.analytics.tracker.client.send(AnalyticsEvent("startscreen_click_import_wallet"))
                v.events.postValue(ScreenEvent.LoginImportChosen)
            }
            else -> {
                (target as LockedBalanceViewHolder).listener.onLockedBalanceClick()
            }
        }
    }
}
