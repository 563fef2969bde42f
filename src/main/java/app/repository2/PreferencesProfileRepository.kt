package app.repository2

import android.content.SharedPreferences
import app.alerts.DailyLimit
import app.alerts.data.ConfigRepository
import app.alerts.data.fetchConfigCoroutine
import app.alerts.data.sendConfigCoroutine
import common.EventWrapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.rx3.rxCompletable
import timber.log.Timber

/**
 * The user's profile as far as the daily limits go: the SEND daily limit (in US dollars; zero is
 * no limit), kept in [preferences] and sent to the config server with the wallet's configuration,
 * and the US dollar value sent today, which the limit check subtracts from the limit.
 */
class PreferencesProfileRepository(
    private val preferences: SharedPreferences,
    private val configRepository: ConfigRepository,
    /** The wallet's id on the config server. */
    private val walletId: Single<String>
) : ProfileRepository {

    /** The US dollar value sent today. */
    override fun getProfile(): Single<BigDecimal> = Single.fromCallable { spentToday() }

    /**
     * Sends [dailyLimit] with the wallet's configuration to the config server, then stores it; on
     * a server error nothing is stored.
     */
    override fun updateProfile(dailyLimit: DailyLimit): Completable =
        sendConfig(dailyLimit.amount).andThen(Completable.fromAction {
            preferences.edit().putString(KEY_SEND_DAILY_LIMIT, dailyLimit.amount.toPlainString()).apply()
        })

    /** Sends the wallet's configuration with the stored SEND daily limit to the config server (after a sync of the wallets); a failure is logged. */
    operator fun invoke() {
        sendConfig(storedLimit()?.amount ?: BigDecimal.ZERO).subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "Failed to send config") })
    }

    /** Sends the wallet's configuration with the SEND daily limit [amount] to the config server. */
    private fun sendConfig(amount: BigDecimal): Completable =
        walletId.flatMapCompletable { id ->
            rxCompletable {
                val config = configRepository.fetchConfigCoroutine(id)
                configRepository.sendConfigCoroutine(id, config, amount)
            }
        }

    /** The stored SEND daily limit (an empty wrapper while none is set), again on every change. */
    override fun getState(): Flowable<EventWrapper<DailyLimit>> =
        changes().map { EventWrapper(storedLimit()) }.toFlowable(BackpressureStrategy.LATEST)

    /** Adds [amountUsd] to what has been sent today. */
    fun addSpent(amountUsd: BigDecimal) {
        preferences.edit()
            .putString(KEY_SPENT_DAY, today())
            .putString(KEY_SPENT_AMOUNT, (spentToday() + amountUsd).toPlainString())
            .apply()
    }

    private fun storedLimit(): DailyLimit? =
        preferences.getString(KEY_SEND_DAILY_LIMIT, null)?.let { DailyLimit(DailyLimit.Type.SEND, BigDecimal(it)) }

    /** What was recorded for today; a record of an earlier day counts as nothing sent. */
    private fun spentToday(): BigDecimal =
        if (preferences.getString(KEY_SPENT_DAY, null) == today()) {
            preferences.getString(KEY_SPENT_AMOUNT, null)?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        } else {
            BigDecimal.ZERO
        }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** One item for the current limit, then one on each change of it. */
    private fun changes(): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_SEND_DAILY_LIMIT) emitter.onNext(KEY_SEND_DAILY_LIMIT)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(KEY_SEND_DAILY_LIMIT)
    }

    companion object {
        const val KEY_SEND_DAILY_LIMIT = "send_daily_limit"
        const val KEY_SPENT_DAY = "send_daily_spent_day"
        const val KEY_SPENT_AMOUNT = "send_daily_spent_amount"
    }
}
