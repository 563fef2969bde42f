package app.send2

import com.jakewharton.rxrelay3.BehaviorRelay
import form.InputControl
import model.ValidationState
import pm.State

// AmountSendPresenter's field errors and field texts under the names its consumers
// (AmountChangeConsumer, AssetChangeConsumer, ResetProgressConsumer, SendStateRenderer) use.

internal val AmountSendPresenter.amountError: State<ValidationState>
    get() = amountValidation

internal val AmountSendPresenter.feeError: State<ValidationState>
    get() = feeValidation

internal val AmountSendPresenter.addressError: State<ValidationState>
    get() = addressValidation

internal val AmountSendPresenter.noteError: State<ValidationState>
    get() = memoValidation

/** The text a field shows; what the presenter puts here is shown as it is. */
internal val InputControl.stream: State<String>
    get() = text

/** The current value of a relay, read with get(). */
internal val <T : Any> BehaviorRelay<T>.valueRef: RelayValue<T>
    get() = e

/** The prompts (ui.prompt.Prompt) go out through the presenter's dialog command. */
internal val AmountSendPresenter.actions: pm.Command<model.SendDialog>
    get() = dialogCommand

/** Asking for the send requests again: the shown wallet is checked again as when it became available. */
internal val AmountSendPresenter.sendRequests: com.jakewharton.rxrelay3.PublishRelay<Unit>
    get() = walletAvailable
