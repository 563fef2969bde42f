package callbacks

import currency.FiatCurrency
import io.reactivex.rxjava3.functions.Consumer
import wallet.currency.WalletCurrencyPm

/**
 * Passes the currency the user picked on to the presenter's [WalletCurrencyPm.currencySelectedAck],
 * which keeps it and closes the screen. [stepId] is the id the presenter gives this consumer among
 * its others.
 */
class SelectionResultConsumer(private val presenter: WalletCurrencyPm, val stepId: Int) : Consumer<FiatCurrency> {
    override fun accept(value: FiatCurrency) {
        presenter.currencySelectedAck.accept(value)
    }
}
