package app.exchange.output

import presentation.PresenterProperty

/** A details sheet's presenter as its fragment reads it: the [item] shown, once loaded, and where the sheet stands ([detailsState]). */
interface OutputHolder<I : Any, S : Any> {
    val item: PresenterProperty<I>
    val detailsState: PresenterProperty<S>
}
