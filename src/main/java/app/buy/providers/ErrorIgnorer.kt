/*
 * Discards every throwable, so it can serve as an error handler for either consumer type.
 */
package app.buy.providers

import func.ThrowingConsumer

object ErrorIgnorer : ThrowingConsumer<Throwable>, io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(p0: Throwable) {}
}
