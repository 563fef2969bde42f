/*
 * Maps a send result to a Single of OperationResult so it can be chained in a reactive send flow.
 */
package app.wallet3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import result.OperationResult
import transfer.ExchangeProvider
import transfer.TransferData

/**
 * Creates the transfer tx for successful send data; a failure is passed on unchanged.
 */
class SendTransferDispatcher<T, R>(
        private val providerName: String,
        private val txProvider: SendTransferTxProvider
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(sendData: T): R {
        // A failure is rebuilt as a new Failure that carries the same error.
        val single: Single<*> = when (val sendResult = sendData as OperationResult<*>) {
            is OperationResult.Success<*> -> {
                val transferData = sendResult.data as TransferData
                // The transfer data is changed in place before creation, so the created tx and the
                // Success emitted later both carry the provider under the given name.
                transferData.attachProvider(ExchangeProvider("changelly", providerName))

                txProvider
                        .exchangeTxSource
                        .create(transferData)
                        .map(SendDataMapper<Any, Any>(transferData))
                        .onErrorReturn(SendTransferHelper(transferData, 0))
            }
            is OperationResult.Failure<*> -> Single.just(OperationResult.Failure<Any>(sendResult.error))
        }
        return single as R
    }
}
