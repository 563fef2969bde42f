package app.price.di

import app.fiat.FiatCurrencyGateway

/**
 * Only holds the gateway given to it. It builds nothing itself.
 */
class FiatCurrencyFactory(val fiatCurrencyGateway: FiatCurrencyGateway)
