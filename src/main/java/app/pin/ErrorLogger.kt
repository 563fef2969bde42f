/*
 * Prints each received throwable's stack trace to standard error.
 */
package app.pin

import func.ThrowingConsumer

object ErrorLogger : ThrowingConsumer<Throwable> {

    override fun accept(e: Throwable) = e.printStackTrace()
}
