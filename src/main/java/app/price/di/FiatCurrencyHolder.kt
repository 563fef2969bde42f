/*
 * Wraps a FiatCurrencyGateway so it can be passed as one object.
 */
package app.price.di

import app.fiat.FiatCurrencyGateway

class FiatCurrencyHolder(val fiatCurrencyGateway: FiatCurrencyGateway)
