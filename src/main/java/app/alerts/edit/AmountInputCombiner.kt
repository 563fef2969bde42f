/*
 * Pairs the typed amount text with the asset taken from AmountInput to build AmountParams; the
 * text is passed on unparsed.
 */
package app.alerts.edit

import app.alerts.params.AmountInput
import app.alerts.params.AmountParams
import app.rx.functions.Combiner

object AmountInputCombiner : Combiner<String, AmountInput, AmountParams> {

    override fun apply(amountInput: String, input: AmountInput): AmountParams {
        return AmountParams(amountInput, input.asset())
    }
}
