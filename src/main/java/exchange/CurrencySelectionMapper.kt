package exchange

import currency.FiatCurrency
import io.reactivex.rxjava3.functions.Function
import wallet.currency.CurrencyItem
import wallet.currency.WalletCurrencyPm

/**
 * Gives the fiat currency of the row the user tapped on the currency screen. [stepId] is the id the
 * presenter gives this mapper among its others.
 */
class CurrencySelectionMapper(private val presenter: WalletCurrencyPm, val stepId: Int) : Function<Any, FiatCurrency> {
    override fun apply(value: Any): FiatCurrency =
        requireNotNull((value as CurrencyItem).currency) { "The row ${value.name} has no currency" }
}
