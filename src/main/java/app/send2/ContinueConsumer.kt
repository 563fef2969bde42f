/*
 * Handles the user's continue once the wallet has been refreshed. It stores the refreshed wallet,
 * then runs the send checks off the main thread and handles their result on it. A valid send
 * navigates to confirmation with the state's address, amount and memo. A refused send pushes its
 * mapped errors into the presenter's address, amount and fee validation states.
 */
package app.send2

import app.common.Optional
import destinations.Destination
import domain.TransferValidator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import model.ValidationState
import pm.PmRelays
import send.result.GetAllTxUseCase
import wallet.Wallet
import java.math.BigDecimal

/**
 * Continues with the refreshed wallet: runs the send checks; a send that passes them goes to its
 * confirmation, a refused one shows its errors under the fields.
 */
class ContinueConsumer(val presenter: AmountSendPresenter) : Consumer<Optional<Wallet>> {

    override fun accept(refreshed: Optional<Wallet>) {
        val state = presenter.state
        // An empty Optional keeps whatever wallet the state already holds.
        refreshed.value?.let { state.wallet.accept(it) }
        // If the state holds no wallet at all, nothing is checked and the screen stays as it is.
        val wallet = state.wallet.value ?: return
        // The subscription is kept until the presenter is destroyed, not merely unbound, so a
        // check already running still delivers its result.
        presenter.destroyDisposables.add(
            presenter.converter.buildSendFlow(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        GetAllTxUseCase.Valid -> PmRelays.send(
                            presenter.destinationCommand,
                            Destination.Confirm(wallet.id, state.address.value.orEmpty(), state.amount.value ?: BigDecimal.ZERO, state.memo.value?.value)
                        )
                        is GetAllTxUseCase.Failure -> {
                            val errors = presenter.mapper.mapValidationResult(TransferValidator.ValidationResult(result.exceptions))
                            PmRelays.accept(presenter.addressValidation, errors.addressError ?: ValidationState.None)
                            // A send over the daily limit is refused without a field error of its own.
                            val overLimit = if (errors.cancelled) ui.state.ErrorState.Visible(presenter.resources.getString(io.noone.androidwallet.R.string.send_daily_limit_exceeded)) else null
                            // The daily-limit message wins over a balance error. Every field falls
                            // back to None, so errors from an earlier attempt are cleared.
                            PmRelays.accept(presenter.amountValidation, overLimit ?: errors.balanceError ?: ValidationState.None)
                            PmRelays.accept(presenter.feeValidation, errors.networkError ?: ValidationState.None)
                        }
                    }
                }, { presenter.onSendError(it) })
        )
    }
}
