/*
 * Rx error handler that ignores every Throwable; its shared instance serves subscribeStreams.
 */
package app.dapp.session

import io.reactivex.rxjava3.functions.Consumer

class DiscardErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Intentionally ignore errors
    }

    companion object {
        val instance = DiscardErrorConsumer()
    }
}
