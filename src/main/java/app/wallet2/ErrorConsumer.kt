/*
 * An Rx error consumer that accepts any Throwable and discards it.
 */
package app.wallet2

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(value: Throwable) = Unit
}
