package app.alerts.data

import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert

/** The alert [alertId] of a list; NoSuchElementException when the list has none. */
class AlertIdMapper(val alertId: String, val variant: Int) : Function<List<BalanceAlert>, BalanceAlert> {
    override fun apply(t: List<BalanceAlert>): BalanceAlert = t.first { it.id == alertId }
}
