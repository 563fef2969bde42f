/*
 * Dispatches a click by kind, casting the target on every click, so the target must match the
 * kind. Kind 0 sets the fee amount input to "1". Kind 1 passes AlertPeriod.ONE_WEEK to
 * onPeriodSelected. Kind 2 hands the model's type to onBrareNiaClickListener. Any other kind calls
 * the BalanceCardViewHolder listener.
 */
package app.fee

import adapter.AdapterScope
import android.view.View
import app.alerts.AlertPeriod
import app.inbox.period.ListAnimator
import app.mainscreen.holder.BalanceCardViewHolder
import app.ui.swap.ExchangeSwapInputModel
import app.ui.binding2.FeeBinding

// Click listener whose action is selected by [kind].
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val q1 = target
        when (kind) {
            0 -> {
                val a = q1 as AdapterScope
                val u = a.binding as FeeBinding
                u.amountInput.setText("1")
            }
            1 -> {
                val l1 = q1 as ListAnimator
                val n = l1.onPeriodSelected
                val a = AlertPeriod.ONE_WEEK
                n.invoke(a)
            }
            2 -> {
                val q1_1 = q1 as ExchangeSwapInputModel
                val l1 = q1_1.onBrareNiaClickListener
                val k = q1_1.type
                l1.invoke(k)
            }
            else -> {
                val q1_2 = q1 as BalanceCardViewHolder
                val b = q1_2.listener
                b.onClick()
            }
        }
    }
}
