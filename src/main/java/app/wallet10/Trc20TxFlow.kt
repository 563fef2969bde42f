/*
 * Adapts a flow of Solana transaction lists into a flow of BaseTxViewModel lists by converting
 * each list item by item with the use case's converter. Every collect call collects the upstream
 * anew, so nothing is converted until collection.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import data.solana.dao.SolanaTransaction as SolanaTx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Trc20TxFlow(
    private val upstream: Flow<List<SolanaTx>>,
    private val useCase: GetAllTxUseCase
) : Flow<List<BaseTxViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel>>) {
        upstream.collect(
            Trc20TxCollector(
                collector,
                useCase
            )
        )
    }

    class Trc20TxCollector<List_Tx : Any>(
        private val latest: FlowCollector<List<BaseTxViewModel>>,
        private val previous: GetAllTxUseCase
    ) : FlowCollector<List_Tx> {
        override suspend fun emit(value: List_Tx) {
            // An empty list is still emitted downstream, as an empty list.
            val transaction = value as List<SolanaTx>
            val result = transaction.map {
                previous.converter.convert(it)
            }
            latest.emit(result)
        }
    }
}
