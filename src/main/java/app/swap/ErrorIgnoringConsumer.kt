package app.swap

// Discards every error it receives.
object ErrorIgnoringConsumer : jn.e_2<Throwable> {
    /**
     * The body is empty, so nothing is logged or rethrown.
     */
    override fun accept(error: Throwable) {}
}
