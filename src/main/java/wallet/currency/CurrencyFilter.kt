package wallet.currency

import currency.FiatCurrency

// Keeps currencies whose name, short name or code contain the query, ignoring case.
object CurrencyFilter : io.reactivex.rxjava3.functions.BiFunction<List<FiatCurrency>, String, List<CurrencyItem>> {
  /**
   * Matching is case-insensitive on name, short name and code, so "us" keeps code "USD". An empty
   * query keeps everything.
   */
  override fun apply(currencies: List<FiatCurrency>, query: String): List<CurrencyItem> =
    currencies
      .filter { currency ->
        currency.name.contains(query, true) ||
        currency.symbol.contains(query, true) ||
        currency.code.contains(query, true)
      }
      .map { currency ->
        CurrencyItem(currency.name, currency.symbol, currency.selected, currency)
      }
}
