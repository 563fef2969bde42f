package app.home.ui

import app.balance.model.BalanceModel
import func.ThrowingFunction3
import java.math.BigDecimal

/**
 * Combines a syncing flag, a balance model and a visibility flag, in that argument order, into a
 * LockedBalanceViewModel.
 */
internal object BalanceViewModelCombiner : ThrowingFunction3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val isSyncing = t1 as Boolean
        val balanceModel = t2 as BalanceModel
        val isBalanceVisible = t3 as Boolean
        // A zero amount counts as positive.
        val isPositive = balanceModel.amount >= BigDecimal.ZERO
        // While syncing, the balance is drawn at half opacity: true gives 0.5f and false gives 1f.
        val alpha = if (isSyncing) 0.5f else 1f
        return LockedBalanceViewModel(balanceModel.formatted, isPositive, alpha, isBalanceVisible)
    }
}
