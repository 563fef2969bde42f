/*
 * Swallows every error passed to it; INSTANCE is one shared instance with no state.
 */
package app.exchange

class ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    // Errors are deliberately ignored.
    override fun accept(t: Throwable) {
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer()
    }
}
