package exchange.approve

/**
 * Used for the initial wallet-state load; every failure is dropped.
 */
object SilentErrorConsumer : jn.e_2<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
