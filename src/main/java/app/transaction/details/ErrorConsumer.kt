package app.transaction.details

import func.ThrowingConsumer

// Ignores the error it receives.
object ErrorConsumer : ThrowingConsumer<Throwable> {
    /**
     * Errors passed here are dropped without being logged or rethrown.
     */
    override fun accept(e: Throwable) {

    }
}
