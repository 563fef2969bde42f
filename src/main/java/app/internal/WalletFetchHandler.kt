/*
 * Reacts to wallet events on a WalletViewModel and fetches wallet data through a repository. The
 * two untyped fields change meaning by role: for accept they are the event and the view model, for
 * apply they are the repository and the source.
 */
package app.internal

import func.ThrowingConsumer
import func.ThrowingFunction
import modes.WalletMode
import repositories.WalletRepository
import state.StateRelays
import timing.Delays
import wallet.ClearStatusAction
import wallet.ErrorHandlers
import wallet.ResultKind
import wallet.WalletViewModel
import walletdata.WalletEntry
import walletdata.WalletEvent
import walletdata.WalletSource
import java.util.concurrent.TimeUnit

class WalletFetchHandler(val first: Any, val second: Any) : ThrowingFunction, ThrowingConsumer {
    override fun accept(o: Any?) {
        val entry = o as WalletEntry?
        val ordinal = (first as WalletEvent).ordinal
        val viewModel = second as WalletViewModel

        // Only ordinals 1 and 2 act; every other event is ignored.
        when (ordinal) {
            1 -> {
                viewModel.apply {
                    StateRelays.setText(inputState.text, "")
                    searchInput.accept("")

                    StateRelays.set(loading, true)
                    WalletViewModel.resetSelection(this)
                    // For ordinal 1 the entry must be non-null, or !! throws NullPointerException.
                    describe(entry!!, true).also { StateRelays.setText(statusText, it) }

                    // An External mode gives a Primary result; every other mode gives Secondary.
                    StateRelays.set(resultKind, if (mode is WalletMode.External) ResultKind.Primary else ResultKind.Secondary)

                    // Adding the delayed clear to disposables means disposing them cancels it if
                    // that happens before the 2500 ms elapse; errors from the timer are ignored.
                    disposables.add(
                        Delays.start.delay(2500L, TimeUnit.MILLISECONDS).subscribe(
                            ClearStatusAction(this, entry),
                            ErrorHandlers.ignore
                        )
                    )
                }
            }

            2 -> StateRelays.set(viewModel.loading, true)
        }
    }

    /**
     * walletId must be a String; the source is passed by its toString() text.
     */
    override fun apply(walletId: Any): Any =
        (first as WalletRepository).api.fetch(walletId as String, (second as WalletSource).toString())
}
