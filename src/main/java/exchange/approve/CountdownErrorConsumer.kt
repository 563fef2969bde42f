package exchange.approve

object CountdownErrorConsumer : jn.e_2<Throwable> {
    /**
     * Errors from the countdown updates are dropped and never trigger a reload.
     */
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
