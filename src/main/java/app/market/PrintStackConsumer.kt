/*
 * Error handler that prints each throwable's stack trace to standard error.
 */
package app.market

import func.ThrowingConsumer

object PrintStackConsumer : ThrowingConsumer<Throwable> {
    override fun accept(err: Throwable) {
        err.printStackTrace()
    }
}
