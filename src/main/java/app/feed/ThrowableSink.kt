package app.feed

import func.ThrowingConsumer

/** Consumer<Throwable> that ignores the error. */
object ThrowableSink : ThrowingConsumer<Throwable> {
    /**
     * Errors passed here are dropped. Nothing is logged or rethrown.
     */
    override fun accept(o: Throwable) { /* no-op */ }
}
