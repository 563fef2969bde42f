package app.exchange

/**
 * Stateless singleton, so one instance can serve every subscription.
 */
object ThrowableConsumer : jn.e_2<Throwable> {
    // Errors are ignored.
    override fun accept(t: Throwable) {
    }
}
