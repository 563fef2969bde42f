/*
 * Wraps an OperationResult in a Single that emits it at once, so it can be used where a Single is
 * expected. Any other input throws ClassCastException.
 */
package app.wallet3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import result.OperationResult

class SendDataToSingle<T : Any, R : Any> : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(sendData: T): R = Single.just(sendData as OperationResult<*>) as R
}
