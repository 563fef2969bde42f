package app.wallets

import func.ThrowingConsumer

/**
 * The error handler for the combined wallets stream. It behaves like IgnoreErrorConsumer.
 */
object ErrorIgnoringConsumer : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are intentionally ignored.
    }
}
