/*
 * Prints the stack trace of every throwable passed in to standard error.
 */
package app.assetdetail

import func.ThrowingConsumer

object StackTracePrinterAlt : ThrowingConsumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
