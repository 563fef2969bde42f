/*
 * Prints each received throwable's stack trace to standard error and does nothing more.
 */
package app.send2

import func.ThrowingConsumer

object LogErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
