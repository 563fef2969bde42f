/*
 * Converts each TronTx list from upstream into BaseTxViewModel items with GetAllTxUseCase's
 * converter and emits the new list, keeping its order and size. Collecting this flow collects the
 * upstream in the same coroutine.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import app.wallet.tron.TronTx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TronTxFlow(
    private val mapped: Flow<List<TronTx>>,
    private val useCase: GetAllTxUseCase
) : Flow<List<BaseTxViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel>>) {
        mapped.collect(
            TronTxCollector(
                collector,
                useCase
            )
        )
    }

    class TronTxCollector<Collection_Tx : Any>(
        private val downstream: FlowCollector<List<BaseTxViewModel>>,
        private val input: GetAllTxUseCase
    ) : FlowCollector<Collection_Tx> {
        override suspend fun emit(value: Collection_Tx) {
            // Each emission is converted whole before emit, so downstream never sees a partly
            // converted list.
            val result = value as List<TronTx>
            val converted = result.map {
                input.converter.convert(it)
            }
            downstream.emit(converted)
        }
    }
}
