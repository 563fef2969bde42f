/*
 * Each collect call collects the source and re-emits every list it yields as BaseTxViewModel
 * items, converting each Solana transaction with the use case's txConverter. Emissions stay
 * one-to-one and in source order, and an empty list re-emits as empty.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import data.solana.dao.SolanaTransaction as SolanaTx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SolanaTxFlow internal constructor(
    private val source: Flow<Any?>,
    private val converter: GetAllTxUseCase
) : Flow<List<BaseTxViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel>>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not a List throws ClassCastException; element types are checked
                // only when convert receives them.
                val iterable = value as List<SolanaTx>
                val txConverter = this@SolanaTxFlow.converter.txConverter
                val collection = iterable.map(txConverter::convert)
                collector.emit(collection)
            }
        })
    }
}
