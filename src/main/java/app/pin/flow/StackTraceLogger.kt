/*
 * Error consumer that prints each throwable's stack trace to standard error.
 */
package app.pin.flow

import func.ThrowingConsumer

object StackTraceLogger : ThrowingConsumer<Throwable>, io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) = e.printStackTrace()
}
