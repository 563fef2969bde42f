package app.ui.selector

import app.buy2.BuyFragment
import app.exchange.state.ExchangeEvent
import buy.BuyCurrencySelectorDialog

/**
 * Opens the choice a screen's event asks for; [kind] picks the screen: 1, the buy screen
 * [receiver], whose ExchangeEvent opens the choice of the fiat paid or of the coin bought.
 */
class SelectorDialogHandler(private val kind: Int, private val receiver: Any) : (Any) -> Unit {

    override fun invoke(p0: Any) {
        when (kind) {
            1 -> {
                val side = if (p0 as ExchangeEvent == ExchangeEvent.ChooseFiat) BuyCurrencySelectorDialog.SIDE_FIAT else BuyCurrencySelectorDialog.SIDE_CRYPTO
                val fragment = receiver as BuyFragment
                BuyCurrencySelectorDialog.newInstance(side).show(fragment.parentFragmentManager, "BuyCurrencySelectorDialog")
            }
            else -> throw IllegalArgumentException("No selector of kind $kind")
        }
    }
}
