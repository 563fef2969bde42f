/*
 * Row model for one currency, with its name, short name, selection flag and source currency.
 */
package wallet.currency

import currency.FiatCurrency

class CurrencyItem(
  val name: String,
  val shortName: String,
  val selected: Boolean,
  val currency: FiatCurrency?,
)
