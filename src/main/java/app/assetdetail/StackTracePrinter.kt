/*
 * Error consumer that prints each throwable's stack trace to standard error.
 */
package app.assetdetail

import func.ThrowingConsumer

object StackTracePrinter : ThrowingConsumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
