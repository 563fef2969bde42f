package app.price.di

import app.fiat.FiatCurrencyGateway

/**
 * Only holds the gateway given to it. It builds nothing itself.
 */
class FiatCurrencyFactory(val fiatCurrencyGateway: FiatCurrencyGateway) {
    /** Where the selected fiat currency is kept (the statistics read it here). */
    val currencyStore: FiatCurrencyGateway get() = fiatCurrencyGateway
}
