/*
 * Each collect call collects the source and re-emits every list it yields as BaseTxViewModel
 * items, converting each TonTx through the use case's txConverter. Emissions stay one-to-one and
 * in order, and an empty list re-emits as empty.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ton.transfer.TonTx

class TonTxFlow internal constructor(
    private val source: Flow<Any?>,
    private val converter: GetAllTxUseCase
) : Flow<List<BaseTxViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel>>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not a List throws ClassCastException; element types are checked
                // only at convert.
                val iterable = value as List<TonTx>
                val collection = iterable.map(
                    this@TonTxFlow.converter.txConverter::convert
                )
                collector.emit(collection)
            }
        })
    }
}
