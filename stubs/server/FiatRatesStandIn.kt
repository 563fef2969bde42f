package server

// Stand-in for the price server's list of fiat currencies: the currencies prices can be shown
// in, each with the rate of one US dollar in it. It serves a table of reference rates, with the
// names and symbols java.util.Currency gives.

import currency.FiatCurrency
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class FiatRatesStandIn {

    /** The rate of one US dollar in each currency, by ISO code. */
    private val rates = linkedMapOf(
        "USD" to "1",
        "EUR" to "0.92",
        "GBP" to "0.79",
        "CHF" to "0.88",
        "JPY" to "151.6",
        "CNY" to "7.24",
        "INR" to "83.4",
        "CAD" to "1.36",
        "AUD" to "1.52",
        "PLN" to "3.98",
        "TRY" to "32.2",
        "BRL" to "5.07",
        "UAH" to "39.3",
        "KZT" to "446.2",
    )

    /** The currencies with their rates, unselected. */
    fun getFiatCurrencies(): Single<List<FiatCurrency>> = Single.fromCallable {
        synchronized(rates) {
            rates.map { (code, rate) ->
                val currency = Currency.getInstance(code)
                FiatCurrency(
                    currency.getDisplayName(Locale.ENGLISH),
                    code,
                    currency.getSymbol(Locale.US),
                    BigDecimal(rate),
                    null,
                    false
                )
            }
        }
    }
}
