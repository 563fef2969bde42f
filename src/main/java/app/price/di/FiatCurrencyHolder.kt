package app.price.di

import app.currency.FiatCurrencyGateway

/**
 * Carries a FiatCurrencyGateway, the same thing FiatCurrencyFactory holds.
 */
class FiatCurrencyHolder(val fiatCurrencyGateway: FiatCurrencyGateway)
