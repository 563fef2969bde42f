package app.common

import android.content.SharedPreferences
import app.fiat.FiatCurrencyGateway
import com.jakewharton.rxrelay3.BehaviorRelay
import currency.FiatCurrency
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.Locale

/**
 * The fiat currencies from the price server ([remote]) and the one the user selected, whose code
 * is kept in [preferences]. The stored list always holds US dollars (rate 1), and exactly one
 * entry is selected: the stored choice when the server offers it, else US dollars.
 */
class FiatCurrencyRepository(
    private val remote: Single<List<FiatCurrency>>,
    private val preferences: SharedPreferences
) : FiatCurrencyGateway, exchange.ExchangeRateGateway {

    /** The currencies last loaded, with the selection applied. */
    private val currencies = BehaviorRelay.create<List<FiatCurrency>>()

    override fun getFiatCurrencies(): Single<List<FiatCurrency>> = remote

    override fun observeAll(): Flowable<List<FiatCurrency>> =
        currencies.toFlowable(BackpressureStrategy.LATEST).startWith(loadIfEmpty())

    override fun observeFiatCurrency(): Flowable<FiatCurrency> =
        observeAll().map { list -> list.first { it.selected } }.distinctUntilChanged()

    override fun observeCurrentFiatCurrency(): Flowable<FiatCurrency> = observeFiatCurrency()

    override fun fetchFiatCurrency(): Completable =
        remote.doOnSuccess { currencies.accept(merge(it, selectedCode())) }.ignoreElement()

    /** Stores [code] as the selected currency and marks it in the list. */
    override fun selectFiatCurrency(code: String): Completable = Completable.fromAction {
        preferences.edit().putString(KEY_SELECTED_FIAT, code).apply()
        currencies.value?.let { currencies.accept(merge(it, code)) }
    }

    private fun loadIfEmpty(): Completable = if (currencies.hasValue()) Completable.complete() else fetchFiatCurrency()

    private fun selectedCode(): String = preferences.getString(KEY_SELECTED_FIAT, USD) ?: USD

    /** [list] with upper-case codes, US dollars added when missing, and [code] (or US dollars) selected. */
    private fun merge(list: List<FiatCurrency>, code: String): List<FiatCurrency> {
        val all = list.map { it.copy(code = it.code.uppercase(Locale.ENGLISH)) }.toMutableList()
        if (all.none { it.code == USD }) {
            all.add(FiatCurrency("US Dollar", USD, "\$", BigDecimal.ONE, null, false))
        }
        val selected = if (all.any { it.code == code }) code else USD
        return all.map { it.copy(selected = it.code == selected) }
    }

    companion object {
        const val KEY_SELECTED_FIAT = "selected_fiat_currency"
        private const val USD = "USD"
    }
}
