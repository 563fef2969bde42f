/*
 * Prints the stack trace of each received throwable to standard error.
 */
package app.assetdetail

import func.ThrowingConsumer

object StackTraceLogger : ThrowingConsumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
