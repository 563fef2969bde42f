/*
 * Prints the stack trace of every received error to standard error.
 */
package app.send2

import func.ThrowingConsumer

object ErrorPrinter : ThrowingConsumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
