/*
 * A consumer that prints each Throwable it receives, with its stack trace, to standard error.
 */
package app.transaction.details

import func.ThrowingConsumer

object StackTracePrinter : ThrowingConsumer<Throwable> {
    override fun accept(p0: Throwable) {
        p0.printStackTrace()
    }
}
