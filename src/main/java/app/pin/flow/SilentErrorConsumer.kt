/*
 * Error consumer that ignores every throwable and takes no action.
 */
package app.pin.flow

import func.ThrowingConsumer

object SilentErrorConsumer : ThrowingConsumer<Throwable>, io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
