/*
 * Ignores its input and wraps the transfer data captured at construction in a successful
 * OperationResult, cast unchecked to R.
 */
package app.wallet3

import io.reactivex.rxjava3.functions.Function
import result.OperationResult
import transfer.TransferData

class SendDataMapper<T, R>(private val transferData: TransferData) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return OperationResult.Success(transferData) as R
    }
}
