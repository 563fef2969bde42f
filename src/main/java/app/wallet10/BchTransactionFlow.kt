package app.wallet10

import txview.BaseTxViewModel
import bchtx.BchRawTx
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps raw BCH transactions to view models before forwarding them.
 */
class BchTransactionFlow(
    private val downstream: FlowCollector<List<BaseTxViewModel<*>>>,
    private val useCase: GetAllTxUseCase
) : FlowCollector<List<BchRawTx>> {
    override suspend fun emit(value: List<BchRawTx>) {
        // Input order is kept, and each batch yields exactly one list, empty batches included.
        val mapped = value.map { useCase.mapper.invoke(it) }
        downstream.emit(mapped)
    }
}
