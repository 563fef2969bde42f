/*
 * Error consumer that prints each throwable's stack trace to standard error.
 */
package app.pin.flow

import func.ThrowingConsumer

object ErrorPrinter : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
