/*
 * Maps every list of XdcTx from the upstream flow to a list of BaseTxViewModel through the use
 * case's converter, with one emission for each upstream emission.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import app.wallet.xdc.XdcTx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class XdcTxFlow(
    private val upstream: Flow<List<XdcTx>>,
    private val useCase: GetAllTxUseCase
) : Flow<List<BaseTxViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BaseTxViewModel>>) {
        upstream.collect(
            XdcTxCollector(
                collector,
                useCase
            )
        )
    }

    class XdcTxCollector<List_Tx : Any>(
        private val mapper: FlowCollector<List<BaseTxViewModel>>,
        private val useCase: GetAllTxUseCase
    ) : FlowCollector<List_Tx> {
        override suspend fun emit(value: List_Tx) {
            val result = value as List<XdcTx>
            val transaction = result.map {
                useCase.converter.convert(it)
            }
            // emit suspends until downstream handles the list, so a slow collector also slows the
            // upstream.
            mapper.emit(transaction)
        }
    }
}
