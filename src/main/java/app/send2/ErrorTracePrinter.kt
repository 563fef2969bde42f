/*
 * Reports each received error by printing its stack trace to standard error.
 */
package app.send2

import func.ThrowingConsumer

object ErrorTracePrinter : ThrowingConsumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
