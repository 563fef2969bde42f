package app.settings.limits

import android.view.View
import app.number.DecimalParser
import app.rx.combine.observeOnMain
import app.ui.amount.AmountField

/**
 * kind 0 expects a SetLimitsDialog and saves the limit; any other kind expects an AmountField and
 * clears it.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val dp = target as SetLimitsDialog
            val viewModel = dp.viewModel

            val infoMessage = viewModel.infoMessage
            val infoMessage1 = infoMessage.value
            // The limit comes from infoMessage, not the edit text; a null message or unparsable
            // text (an empty field) saves nothing.
            val result = infoMessage1?.let { DecimalParser.parseOrNull(it) } ?: return
            // setScale without a rounding mode turns 5 into 5.00 but throws ArithmeticException on
            // 1.234.
            val decimal = result.setScale(2)
            // Once stored, the limit is reported and the dialog closes (navigation dismisses it).
            viewModel.disposables.add(viewModel.limitsUseCase.update(decimal).observeOnMain().subscribe(
                { viewModel.limitsState.onSetClick(); viewModel.navigation.value = Unit }, ErrorPrinterC::accept
            ))
        } else {
            val th = target as AmountField
            val input = th.input
            // With no input view, nothing is cleared and reset is skipped.
            if (input != null) {
                input.text?.clear()
                th.reset()
            }
        }
    }
}
