/*
 * Emits AssetIdSelected on the view model's events for each value. The value must be a String, or
 * the cast throws.
 */
package app.wallet.overview

import app.events2.ScreenEvent
import func.ThrowingConsumer
import presentation.Presenter

internal class ForwardStringEvent(private val viewModel: WalletViewModel2) : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        Presenter.emit(this.viewModel.events, ScreenEvent.AssetIdSelected(value as String))
    }
}
