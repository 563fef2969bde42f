package app.market

import func.ThrowingConsumer

/**
 * Swallows every error, so failures routed here leave no trace.
 */
object NoOpErrorConsumer2 : ThrowingConsumer<Throwable> {
    // Errors are deliberately ignored.
    override fun accept(value: Throwable) {}
}
