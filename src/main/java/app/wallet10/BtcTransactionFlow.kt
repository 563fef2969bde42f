package app.wallet10

import txview.BaseTxViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import data.solana.dao.SolanaTransaction as SolanaTx

/**
 * Adapts a BTC transaction stream to the common tx view model flow.
 */
class BtcTransactionFlow(
    private val wrapped: Flow<List<SolanaTx>>,
    private val useCase: GetAllTxUseCase
) : Flow<List<BaseTxViewModel<*>>> {
    /**
     * Each collect starts a fresh upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel<*>>>) {
        wrapped.collect(BtcTransactionCollector(collector, useCase))
    }

    /**
     * Maps BTC transactions into view models and forwards them downstream.
     */
    private class BtcTransactionCollector(
        private val downstream: FlowCollector<List<BaseTxViewModel<*>>>,
        private val useCase: GetAllTxUseCase
    ) : FlowCollector<List<SolanaTx>> {
        override suspend fun emit(value: List<SolanaTx>) {
            // Order and size are kept. An empty batch is still sent on, and a mapper exception
            // stops collection.
            val mapped = value.map(useCase.mapper::invoke)
            downstream.emit(mapped)
        }
    }
}
