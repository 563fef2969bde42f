/*
 * Adapts a push-config update to an Rx function. It wraps the stored alert flags in a
 * `PushConfigRequest` and sends it for the id it receives.
 */
package app.alerts.data

import app.alerts.ConfigFlags
import app.settings.dto.PushConfigRequest
import func.ThrowingFunction

class ConfigSendMapper<T, R>(
    private val gateway: ConfigRepository,
    private val alertFlags: ConfigFlags
) : ThrowingFunction<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R {
        // The input must be a String, which is used as the id for `updatePushConfig`. Any other
        // type throws ClassCastException.
        val t = o as String
        val pushSettings = alertFlags.let { flags ->
            PushConfigRequest.PushSettings(flags.transaction, flags.purchase, flags.exchange)
        }
        val request = PushConfigRequest(pushes = pushSettings)
        val result = gateway.configApiService.updatePushConfig(t, request)
        // The unchecked cast is not checked here, so a wrong `R` only fails later, where the
        // result is used.
        return result as R
    }
}
