/*
 * Visibility filter that is true exactly when currency alerts are marked read.
 */
package app.dapp.session

import app.alerts.ReadNotificationState

class ModelSelector : (ReadNotificationState) -> Boolean {
    override fun invoke(state: ReadNotificationState): Boolean {
        return state.currencyAlertsIsRead
    }
}
