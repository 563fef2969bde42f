package app.send2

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

/** The prompts (ui.prompt.Prompt) go out through the presenter's dialog command. */
internal val AmountSendPresenter.actions: pm.Command<model.SendDialog>
    get() = dialogCommand

/** Asking for the send requests again: the shown wallet is checked again as when it became available. */
internal val AmountSendPresenter.sendRequests: com.jakewharton.rxrelay3.PublishRelay<Unit>
    get() = walletAvailable

// ---- the send screen's bindings (SendFragment) under the names its body uses

/** The asset to send: the send leaves from its wallet. */
internal val AmountSendPresenter.recipientState: io.reactivex.rxjava3.functions.Consumer<assets.Asset>
    get() = io.reactivex.rxjava3.functions.Consumer { asset -> walletAction.accept(asset.id) }

/** Another wallet to send from. */
internal val AmountSendPresenter.walletChoice: pm.Action<Any>
    get() = walletAction

/** A fee picked for the send. */
internal val AmountSendPresenter.balanceLabel: pm.Action<Any>
    get() = feeAction

/** Drops the typed address, as the address field's clear button. */
internal val AmountSendPresenter.resetSignal: pm.Action<Any>
    get() = clearAction

/** An address handed in by another screen (the scanner, the address book). */
internal val AmountSendPresenter.nextEnabled: pm.Action<Any>
    get() = addressAction

internal val AmountSendPresenter.clearFlag: pm.Action<Any>
    get() = clearAction

/** The address book button: the contacts. */
internal val AmountSendPresenter.fiatAmount: pm.Action<Any>
    get() = contactsAction

/** The send button: the send is checked and goes on to its confirmation. */
internal val AmountSendPresenter.selectedWallet: pm.Action<Any>
    get() = continueAction

/** The wallet row: the wallet selector. */
internal val AmountSendPresenter.loadingState: pm.Action<Any>
    get() = selectWalletAction

/** The rate row: what the form asks for. */
internal val AmountSendPresenter.balanceValue: pm.Action<Any>
    get() = infoAction

/** The balance, the coin icon and the wallet address: the shown wallet's screen. */
internal val AmountSendPresenter.tokenState: pm.Action<Any>
    get() = openWalletAction

/** The scan button of the address field. */
internal val AmountSendPresenter.addressValid: pm.Action<Any>
    get() = scanAction

/** The contacts button. */
internal val AmountSendPresenter.contactSelection: pm.Action<Any>
    get() = contactsAction

/** The fee row: the fee choice. */
internal val AmountSendPresenter.confirmEnabled: pm.Action<Any>
    get() = feeAction

internal val AmountSendPresenter.isBusy: pm.State<Boolean>
    get() = progressState

/** The shown wallet's balance text. */
internal val AmountSendPresenter.amountInput: pm.Command<String>
    get() = textCommand

/** The dialogs the form opens: the fee choice, the form's info. */
internal val AmountSendPresenter.feeEvent: pm.Command<model.SendDialog>
    get() = dialogCommand

/** Where the form sends the user. */
internal val AmountSendPresenter.saveSignal: pm.Command<destinations.Destination>
    get() = destinationCommand

internal val AmountSendPresenter.networkError: pm.State<Boolean>
    get() = noConnectionState
