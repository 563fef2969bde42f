package domain

import app.fiat.FiatCurrencyGateway
import app.limits.CoinAmountCalculator
import app.repository2.ProfileRepository
import app.swap3.GatewayHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Stores the daily send limit. It is kept in US dollars and typed in the selected fiat currency:
 * [update] converts the amount at that currency's rate ([CoinAmountCalculator]) and stores it
 * through the profile, where the send flow's limit check reads it. Zero is no limit.
 */
class LimitsUseCase(
    private val profileRepository: ProfileRepository,
    private val fiatCurrencyGateway: FiatCurrencyGateway
) {
    fun update(fiatAmount: BigDecimal): Completable =
        fiatCurrencyGateway.observeFiatCurrency().firstOrError()
            .flatMap { currency -> CoinAmountCalculator(fiatAmount, GatewayHolder(profileRepository)).apply(currency) as Single<*> }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
}
