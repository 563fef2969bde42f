package app.ui.flows

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error handler that consumes errors without acting on them.
 */
object ErrorLogger : Consumer<Throwable> {
    /**
     * Passing this as onError stops RxJava from raising OnErrorNotImplementedException. The body
     * is empty, so nothing is logged.
     */
    override fun accept(p0: Throwable) {
    }
}
