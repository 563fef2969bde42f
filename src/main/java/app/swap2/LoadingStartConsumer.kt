/*
 * When a subscription starts, it emits true on the presenter's loading flag and resets the quote
 * to Empty. It then completes the loading and refresh events through BasePresenter.
 */
package app.swap2

import binding.emit
import binding.update
import exchange.QuoteResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import base.BasePresenter

class LoadingStartConsumer<T>(val presenter: SwapPresenter) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        presenter.loadingFlag.emit(true)
        val empty = QuoteResult.Empty
        presenter.quoteState.update(empty)
        BasePresenter.complete(presenter.loadingEvents)
        BasePresenter.complete(presenter.refreshEvents)
    }
}
