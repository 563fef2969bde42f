/*
 * Builds an AlertsState from an installation-id result, a user id and two flags. A non-empty user
 * id gives an authenticated state that carries both flags. Without a user id, both flags are
 * dropped.
 */
package app.valvonor

import text.StringUtils
import result.OperationResult
import tracking.AlertsState
import func.ThrowingFunction4

object ValvoNorParamsMapper : ThrowingFunction4<OperationResult<Any?>, String, Boolean, Boolean, AlertsState> {
    override fun apply(firebaseIdInstallations: OperationResult<Any?>, userId: String, txNotificationsEnabled: Boolean, userHasAlerts: Boolean): AlertsState {
        // For example, userId "" with a Success result yields AlertsState(userId = the success
        // value) with every other field at its default. A Success value that is not a String
        // throws ClassCastException.
        return if (!StringUtils.isEmpty(userId)) {
            AlertsState(
                userId = userId,
                authenticated = true,
                txNotificationsEnabled = txNotificationsEnabled,
                hasPriceAlert = userHasAlerts
            )
        } else when (firebaseIdInstallations) {
            // Without a user id, fall back to the Firebase installation id when it is available.
            is OperationResult.Success -> AlertsState(userId = firebaseIdInstallations.value as String)
            is OperationResult.Failure -> AlertsState()
        }
    }
}
