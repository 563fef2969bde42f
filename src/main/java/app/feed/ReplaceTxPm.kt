package app.feed

import actions.ExternalAction
import app.events2.ScreenEvent
import app.send2.SendRepository
import base.BasePresenter
import confirm.ConfirmState
import confirm.FeeStatus

/**
 * The speed-up / cancel screen of a pending transaction, which sends it again with a higher fee.
 * The send's state (wallet, amount, the fee chosen for the replacement) is kept in
 * [sendRepository]; the screen observes the fee's status, the confirmation's content and the
 * events below, and reaches support through [supportAction].
 */
class ReplaceTxPm(
    @JvmField val replaceRepository: SendRepository,
    @JvmField val externalAction: ExternalAction
) : BasePresenter() {

    /** The send state of the replacement. */
    val sendRepository: SendRepository
        get() = replaceRepository

    /** Where the contact-support button leads. */
    val supportAction: ExternalAction
        get() = externalAction

    /** Whether the replacement's fee is still loading or known. */
    val feeStatus = state<FeeStatus>(FeeStatus.Loading)

    /** True once a fee for the replacement is chosen. */
    val feeReady = state(false)

    /** The confirmation's content: amount, fee, recipient and the button's state. */
    val stateRelay = state<ConfirmState.Content>()

    /** Events of the screen for its host (a toggle the user switched...). */
    val eventRelay = command<ScreenEvent>()

    /** Links and e-mails for the view to open (contact support). */
    val events = command<Any>()
}
