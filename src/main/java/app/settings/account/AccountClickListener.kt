/*
 * Handles taps on account settings rows by mapping the row's button id to an action on the
 * settings fragment's view model. Most ids emit a navigation or screen event through state.k.
 * Notifications, Help, About and WalletConnect first record an analytics event, and Help and Email
 * call suspend functions inside viewModelScope.
 */
package app.settings.account

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEngine
import app.alerts.AnalyticsEvent
import app.backup.BackupStatus
import app.events.BackupEvent.BackupStatusLoaded
import app.events2.ScreenEvent
import app.events.WalletConnectEvent
import app.navigation.OpenWebView
import app.list.ListItem
import kotlinx.coroutines.launch

class AccountClickListener(
    val holder: AccountViewHolder,
    val item: ListItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(holder.listener.viewModel) {
            // item must be an AccountItem or the cast throws on click; AccountViewHolder only
            // attaches this listener after checking that.
            when (val id = (item as AccountItem).id()) {
                is AccountButtonId.Notifications -> {
                    (settingsAnalytics.analytics as AnalyticsEngine).tracker
                        .track(AnalyticsEvent("account_click_notifications"))
                    state.k(ScreenEvent.NotificationsOpened)
                }
                is AccountButtonId.Link -> state.k(OpenWebView(id.url))
                is AccountButtonId.Other -> state.k(ScreenEvent.OtherOpened)
                is AccountButtonId.Help -> {
                    (settingsAnalytics.analytics as AnalyticsEngine).tracker
                        .track(AnalyticsEvent("account_click_help"))
                    // Launched in viewModelScope, so openHelp is cancelled if the view model is
                    // cleared.
                    viewModelScope.launch { openHelp() }
                }
                is AccountButtonId.About -> {
                    (settingsAnalytics.analytics as AnalyticsEngine).tracker
                        .track(AnalyticsEvent("account_click_about"))
                    state.k(ScreenEvent.AboutOpened)
                }
                is AccountButtonId.WalletConnect -> {
                    (settingsAnalytics.analytics as AnalyticsEngine).tracker
                        .track(AnalyticsEvent("account_click_walletconnect"))
                    state.k(WalletConnectEvent.Opened)
                }
                is AccountButtonId.Logout -> state.k(BackupStatusLoaded(BackupStatus.LOGOUT))
                is AccountButtonId.DeleteAccount -> state.k(
                    BackupStatusLoaded(BackupStatus.DELETE_ACCOUNT)
                )
                is AccountButtonId.Delete -> state.k(ScreenEvent.DeleteOpened)
                is AccountButtonId.Rate -> state.k(ScreenEvent.RateOpened)
                is AccountButtonId.Email -> viewModelScope.launch {
                    // Passes the row's label to emailClicked, read when the click happens.
                    emailClicked(id.label)
                }
                is AccountButtonId.BugReport -> state.k(ScreenEvent.BugReportOpened)
            }
        }
    }
}
