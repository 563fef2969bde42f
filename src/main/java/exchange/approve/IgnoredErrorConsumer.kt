package exchange.approve

object IgnoredErrorConsumer : jn.e_2<Throwable> {
    /**
     * Drops every error it is given, with no other effect.
     */
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
