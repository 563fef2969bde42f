/*
 * Error handler that prints each throwable's stack trace to standard error.
 */
package app.market

import func.ThrowingConsumer

object StackTracePrinter : ThrowingConsumer<Throwable> {
    override fun accept(value: Throwable) {
        value.printStackTrace()
    }
}
