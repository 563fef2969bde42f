/*
 * RxJava mapping function that joins a list of lists into one list and keeps their order.
 */
package app.wallet.domain

import io.reactivex.rxjava3.functions.Function

private object FlattenMapper : Function<List<List<Any>>, List<Any>> {
    override fun apply(it: List<List<Any>>) = it.flatten()
}
