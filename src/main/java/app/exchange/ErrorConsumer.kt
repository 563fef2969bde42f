package app.exchange

class ErrorConsumer : jn.e_2<Throwable> {

    // Errors are deliberately ignored.
    override fun accept(t: Throwable) {
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer()
    }
}
