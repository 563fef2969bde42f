package exchange.approve

/**
 * Receives errors from the reload trigger stream and drops them.
 */
object ErrorLogConsumer : jn.e_2<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
