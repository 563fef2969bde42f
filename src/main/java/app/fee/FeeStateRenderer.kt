/*
 * Handles each Outcome of the custom fee input in three cases: Empty, Failure, and anything else,
 * treated as valid. Each case restyles feeValueLayout with one of two style attributes. It then
 * emits a flag into the FeeViewModel's customFeeFlow: false for Empty and Failure, true otherwise.
 * Failure shows its message in the description with a different colour attribute. The valid case
 * restores the default description text and the secondary colour.
 */
package app.fee

import adapter.AdapterScope
import android.text.Editable
import app.outcome.Outcome
import presentation.BindingHelper
import text.StringUtils
import app.ui.binding2.FeeBinding
import app.ui.effects.ViewUtils

// Applies the custom fee input state to the fee item's views and the screen's view model.
class FeeStateRenderer(val holder: AdapterScope, val owner: FeeScreenFragment) : Function1<Outcome, Unit> {
    override fun invoke(state: Outcome) {
        val z = state is Outcome.Empty
        val e = holder
        val q = owner
        // Empty leaves the description untouched. If StringUtils.hasText accepts the current
        // input, it gets the same style as Failure; otherwise it gets the style used for a valid
        // value.
        if (z) {
            val u = e.binding as FeeBinding
            val editText = u.amountInput
            // The EditText's text must be non-null, or !! throws NullPointerException.
            val a = editText.text!!
            var editable: Editable? = null
            if (StringUtils.hasText(a)) editable = a
            if (editable != null) {
                val c = e.binding as FeeBinding
                val b = c.feeValueLayout
                ViewUtils.applyStyle(2130968947, b)
            } else {
                val c = e.binding as FeeBinding
                val b = c.feeValueLayout
                ViewUtils.applyStyle(2130968678, b)
            }
            val b = q.viewModel as FeeViewModel
            val b_1 = b.customFeeFlow
            BindingHelper.emit(b_1, false)
        } else if (state is Outcome.Failure) {
            val u = e.binding as FeeBinding
            val descriptionText = u.descriptionText
            val s = (state as Outcome.Failure).message
            descriptionText.setText(s)
            val c = e.binding as FeeBinding
            val d = c.descriptionText
            ViewUtils.setTextColorAttr(d, 2130968946)
            val c_2 = e.binding as FeeBinding
            val b = c_2.feeValueLayout
            ViewUtils.applyStyle(2130968947, b)
            val b_1 = q.viewModel as FeeViewModel
            val b_2 = b_1.customFeeFlow
            BindingHelper.emit(b_2, false)
        } else {
            val u = e.binding as FeeBinding
            u.descriptionText.setText(2131952134)
            val c = e.binding as FeeBinding
            val d = c.descriptionText
            ViewUtils.setTextColorAttr(d, android.R.attr.textColorSecondary)
            val c_2 = e.binding as FeeBinding
            val b = c_2.feeValueLayout
            ViewUtils.applyStyle(2130968678, b)
            val b_4 = q.viewModel as FeeViewModel
            val b_5 = b_4.customFeeFlow
            BindingHelper.emit(b_5, true)
        }
    }
}
