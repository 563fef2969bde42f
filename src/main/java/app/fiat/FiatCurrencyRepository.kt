package app.fiat

import android.content.SharedPreferences
import app.ui.effects.ImageUrls
import com.jakewharton.rxrelay3.BehaviorRelay
import currency.FiatCurrency
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The fiat currencies of the price server, kept in memory once loaded; the selected one is the
 * code stored under "fiat_currency" in the app's preferences (US dollars when none is stored).
 */
class FiatCurrencyRepository(
    private val api: FiatCurrencyApi,
    private val preferences: SharedPreferences,
) : FiatCurrencyGateway {

    private val currencies = BehaviorRelay.create<List<FiatCurrency>>()

    private fun selectedCode(): String = preferences.getString(KEY_FIAT_CURRENCY, null) ?: DEFAULT_CODE

    override fun getFiatCurrencies(): Single<List<FiatCurrency>> {
        val selected = selectedCode()
        return api.getFiatCurrencies().map { list ->
            list.map { FiatCurrency(it.name, it.code, it.symbol, it.rate, ImageUrls(it.iconLight, it.iconDark), it.code == selected) }
        }
    }

    /** Loads the list on the first subscription when nothing is kept yet. */
    override fun observeAll(): Flowable<List<FiatCurrency>> =
        fetchIfEmpty().andThen(currencies.toFlowable(BackpressureStrategy.LATEST))

    override fun observeFiatCurrency(): Flowable<FiatCurrency> =
        observeAll().map { list -> list.first { it.code == selectedCode() } }

    override fun observeCurrentFiatCurrency(): Flowable<FiatCurrency> = observeFiatCurrency()

    override fun fetchFiatCurrency(): Completable =
        getFiatCurrencies().doOnSuccess { currencies.accept(it) }.ignoreElement()

    private fun fetchIfEmpty(): Completable =
        Completable.defer { if (currencies.hasValue()) Completable.complete() else fetchFiatCurrency() }

    companion object {
        const val KEY_FIAT_CURRENCY = "fiat_currency"
        const val DEFAULT_CODE = "USD"
    }
}
