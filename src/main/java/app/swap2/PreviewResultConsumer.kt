/*
 * Applies a loaded preview to the presenter. It pushes the preview's fiat and asset into the
 * balance store, seeds the amount input, and then marks the quote Idle.
 */
package app.swap2

import common.EventWrapper
import exchange.QuoteState
import io.reactivex.rxjava3.functions.Consumer
import model.PreviewData

class PreviewResultConsumer<T>(val presenter: SwapPresenter) : Consumer<EventWrapper<PreviewData>> {

    override fun accept(preview: EventWrapper<PreviewData>) {
        if (preview.hasValue) {
            val store = presenter.balanceStore
            val data = preview.value!!
            val fiat = data.fiat
            store.selectedFiat.accept(fiat)
            val asset = data.asset
            presenter.balanceStore.selectedAsset.accept(asset)
            // The amount is seeded with the fixed string 500 for every preview.
            val amount = EventWrapper("500")
            presenter.inputSubject.accept(amount)
        }
        // This runs even when the wrapper has no value, so both cases end in Idle.
        presenter.actionSubject.accept(QuoteState.Idle)
    }
}
