/*
 * Error consumer that prints each throwable's stack trace to standard error.
 */
package app.settings.limits

import func.ThrowingConsumer

object ErrorPrinterA : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
