package app.fiat

import currency.FiatCurrency
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The fiat currencies prices can be shown in, and the one the user selected. */
interface FiatCurrencyGateway {
    /** The currencies the price server offers, with their rates. */
    fun getFiatCurrencies(): Single<List<FiatCurrency>>

    /** The stored currencies, again on every change. */
    fun observeAll(): Flowable<List<FiatCurrency>>

    /** The selected currency, again on every change. */
    fun observeFiatCurrency(): Flowable<FiatCurrency>

    fun observeCurrentFiatCurrency(): Flowable<FiatCurrency>

    /** Loads the currencies and their rates from the server and stores them. */
    fun fetchFiatCurrency(): Completable

    /** Makes the currency with the ISO [code] the selected one. */
    fun selectFiatCurrency(code: String): Completable

    /** The selected currency, again on every change (the statistics' name for [observeFiatCurrency]). */
    fun observeSelected(): Flowable<FiatCurrency> = observeFiatCurrency()
}
