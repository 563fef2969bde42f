/*
 * Prints every received exception's stack trace to standard error, nothing else.
 */
package app.send2

import func.ThrowingConsumer

object StackTracePrinter : ThrowingConsumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
