/*
 * Publishes a data request result to the host's repository: a success also pushes block number and
 * token prices, and every result then goes into dataState.
 */
package app.transaction.details

import func.ThrowingConsumer
import tx.TxDetailsData
import data.Option
import result.Resource

class WalletDataConsumer<T>(@JvmField val host: BaseTxDetailsPm) : ThrowingConsumer<Any?> {

    override fun accept(tDataRequest: Any?) {
        tDataRequest as Resource<*>
        if (tDataRequest is Resource.Success<*>) {
            val data = tDataRequest.data as TxDetailsData
            host.repository.blockNumber.accept(data.outputBlockNumber())
            host.repository.tokenPrices.accept(data.tokenPrices())
        }

        host.repository.dataState.accept(Option(tDataRequest))
    }

}
