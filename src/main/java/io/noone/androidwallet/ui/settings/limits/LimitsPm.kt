package io.noone.androidwallet.ui.settings.limits

import app.alerts.DailyLimit
import app.fiat.FiatCurrencyGateway
import app.limits.CoinAmountCalculator
import app.limits.GetSendDailyLimitUseCase
import app.number.DecimalParser
import app.repository2.ProfileRepository
import app.swap3.GatewayHolder
import base.BasePresenter
import currency.FiatCurrency
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import logging.AppLogger
import messages.MainMessage

/**
 * The daily send limit screen. The limit is kept in US dollars and shown and typed in the
 * selected fiat currency; a saved amount is converted with that currency's rate (see
 * [CoinAmountCalculator]) and stored through the profile, where the send flow's limit check
 * ([app.limits.DailyLimitsContext]) reads it. Zero removes the limit.
 */
class LimitsPm(
    private val getSendDailyLimitUseCase: GetSendDailyLimitUseCase,
    private val profileRepository: ProfileRepository,
    private val fiatCurrencyGateway: FiatCurrencyGateway
) : BasePresenter() {

    /** The limit in the selected currency (null while none is set) and that currency. */
    class LimitState(val amount: BigDecimal?, val currency: FiatCurrency)

    val limitState = state<LimitState>()
    val inProgress = state(false)

    /** A message for the user, as a string resource. */
    val errorMessage = command<Int>()

    /** The amount typed, to save as the limit. */
    val saveAction = action<String>()
    val removeAction = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(
            Flowable.combineLatest(
                getSendDailyLimitUseCase.getSendDailyLimit(),
                fiatCurrencyGateway.observeFiatCurrency(),
                BiFunction<DailyLimit, FiatCurrency, LimitState> { limit, currency ->
                    val amount = if (limit.amount.signum() == 0) null
                        else limit.amount.multiply(currency.rate).setScale(2, RoundingMode.HALF_EVEN)
                    LimitState(amount, currency)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ limitState.accept(it) }, { AppLogger.e(it) })
        )
        disposables.add(saveAction.subscribe { text ->
            val amount = DecimalParser.parseOrNull(text)
            if (amount == null || amount.signum() <= 0) {
                errorMessage.accept(R.string.settings_limits_invalid)
            } else {
                update(amount.setScale(2, RoundingMode.HALF_EVEN))
            }
        })
        disposables.add(removeAction.subscribe { update(BigDecimal.ZERO.setScale(2)) })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }

    /** Stores [fiatAmount] of the selected currency as the limit, then closes the screen. */
    private fun update(fiatAmount: BigDecimal) {
        disposables.add(
            fiatCurrencyGateway.observeFiatCurrency().firstOrError()
                .flatMap { currency -> CoinAmountCalculator(fiatAmount, GatewayHolder(profileRepository)).apply(currency) as Single<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { inProgress.accept(true) }
                .doFinally { inProgress.accept(false) }
                .subscribe({ navigationMessages.accept(MainMessage.Back) }, {
                    AppLogger.e(it)
                    errorMessage.accept(R.string.settings_limits_failed)
                })
        )
    }
}
