/*
 * Pairs a transaction click event with the fixed popup outcome. A TxRecord in the EventWrapper is
 * converted and wrapped in ScreenEvent.TransactionClick. A null value yields a null first element,
 * while a value of another type throws ClassCastException.
 */
package app.wallet10

import common.EventWrapper
import app.events2.ScreenEvent
import func.ThrowingFunction
import history.TxRecord
import app.model.Outcome

class TxOptionMapper(private val dependencies: FeeDependencies, private val popupModel: Outcome.Success) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val model = t as EventWrapper<*>
        var clickModel: ScreenEvent.TransactionClick? = null
        val tx = model.value as TxRecord?

        if (tx != null) {
            val items = dependencies.mapper.convert(tx)
            clickModel = ScreenEvent.TransactionClick(items)
        }

        return Pair(clickModel, popupModel)
    }
}
