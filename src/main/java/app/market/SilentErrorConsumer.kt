package app.market

import func.ThrowingConsumer

/**
 * Every error is dropped here with no logging.
 */
object SilentErrorConsumer : ThrowingConsumer<Throwable> {
    // Errors are deliberately ignored.
    override fun accept(value: Throwable) {}
}
