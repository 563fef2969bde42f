package app.swap

// Discards every error it receives.
object ErrorIgnoringConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * The body is empty, so nothing is logged or rethrown.
     */
    override fun accept(error: Throwable) {}
}
