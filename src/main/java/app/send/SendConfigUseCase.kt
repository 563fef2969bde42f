/*
 * Sends the send configuration to the payment gateway. sendConfig does this directly, while invoke
 * only signals a trigger. A coroutine started at construction debounces those triggers and calls
 * sendConfig from a collector, which logs and swallows its errors. sendConfig loads the config,
 * the user id and the daily send limit, then creates a payment using the limit's amount as the
 * fee.
 */
package app.send

import app.alerts.DailyLimit
import app.alerts.LimitType
import app.price.di.FiatCurrencyHolder
import app.repository2.FlagStore
import app.repository2.PaymentGateway
import app.repository2.ProfileRepository
import app.usecase.NoArgUseCase
import app.wallet10.GetAllWalletsUseCase
import java.math.BigDecimal
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull
import kotlinx.coroutines.rx3.await
import logging.AppLogger

class SendConfigUseCase(
    private val getAllWalletsUseCase: GetAllWalletsUseCase,
    private val getSelectedFiatUseCase: FiatCurrencyHolder,
    private val getUserIdUseCase: WatchUserIdProvider,
    private val configGateway: PaymentGateway,
    private val dailyLimitsGateway: ProfileRepository,
    private val notificationStatusGateway: FlagStore
) : NoArgUseCase {

    /**
     * One slot of buffer lets tryEmit succeed without suspending; while a trigger is still
     * buffered, extra emits return false and are not queued.
     */
    private val configTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * SupervisorJob keeps a failed child from cancelling the scope and its other children.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Bursts of triggers are coalesced into a single send
        scope.launch {
            // Example: triggers at 0s, 1s and 2.5s produce one send at about 4.5s, because each
            // trigger restarts the 2-second wait.
            configTrigger
                .debounce(
                    2L.seconds
                )
                .collect(ConfigUpdateCollector())
        }
    }

    suspend fun sendConfig() {
        try {
            // coroutineScope waits for every child started inside it and rethrows the first
            // failure from any of them.
            val config = coroutineScope {
                loadSendConfig(this@SendConfigUseCase)
            }

            val userId = getUserIdUseCase().await()
            // The daily limit's amount is sent as the fee; with no stored limit it is zero.
            val dailyLimits = getSendFee()

            configGateway.createPayment(
                config = config,
                fee = dailyLimits.amount,
                userId = userId
            )
        } catch (e: Exception) {
            // The error is logged and rethrown, so direct callers still see it.
            AppLogger.tag("config")
            AppLogger.e("Failed to send config: ${e.message}")
            throw e
        }
    }

    /**
     * Takes the first emitted state, or null if the source completes empty; a missing state or
     * value falls back to a SEND limit of zero.
     */
    suspend fun getSendFee(): DailyLimit {
        val dailyLimits =
            dailyLimitsGateway.getState()
                .awaitFirstOrNull()?.value
        return (dailyLimits
            ?: DailyLimit(
                type = LimitType.SEND,
                amount = BigDecimal.valueOf(0L)
            ))
    }

    override fun invoke() {
        // The result of tryEmit is not checked, so a trigger that cannot be buffered is dropped
        // silently.
        configTrigger.tryEmit(Unit)
    }

    private inner class ConfigUpdateCollector :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) = handleConfigUpdate(value)

        /**
         * Errors are caught here rather than rethrown, so a failed send doesn't end the collection
         * and later triggers still send.
         */
        private suspend fun handleConfigUpdate(@Suppress("UNUSED_PARAMETER") value: Unit) {
            try {
                sendConfig()
                AppLogger.tag("config")
                AppLogger.d("Config updated")
            } catch (e: Exception) {
                AppLogger.tag("config")
                AppLogger.e("Config update error: ${e.message}")
            }
        }
    }

}
