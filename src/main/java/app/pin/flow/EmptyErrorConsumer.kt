/*
 * Error consumer that discards every throwable without logging it.
 */
package app.pin.flow

import func.ThrowingConsumer

object EmptyErrorConsumer : ThrowingConsumer<Throwable>, io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
