package app.market

import io.reactivex.rxjava3.functions.Consumer

// Swallows the error without any handling.
internal object NoOpErrorConsumer : Consumer<Throwable> {
    /**
     * An error here still ends the stream; it emits nothing more.
     */
    override fun accept(input: Throwable) {
    }
}
