/*
 * Error consumer that swallows every throwable it is given.
 */
package app.transaction.details

import func.ThrowingConsumer

object NoOpErrorHandler : ThrowingConsumer<Throwable> {
    override fun accept(p0: Throwable) {
        // Errors are ignored.
    }
}
