/*
 * Turns any preview failure into QuoteState.Error on the presenter's action relay.
 */
package app.swap2

import exchange.QuoteState
import io.reactivex.rxjava3.functions.Consumer

class PreviewErrorConsumer<T>(val presenter: SwapPresenter) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        presenter.actionSubject.accept(QuoteState.Error)
    }
}
