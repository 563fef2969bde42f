package errorstate

import ui.state.ErrorState

/**
 * The errors of the send form gathered from one validation: the message under each field, and
 * whether the wallet is locked or the send was cancelled. Fields stay null (or false) when nothing
 * was found for them.
 */
class ErrorStateBuilder {
    var networkError: ErrorState? = null
    var addressError: ErrorState? = null
    var balanceError: ErrorState? = null
    var generalError: ErrorState? = null
    var walletError: String? = null
    var lockedFlag: Boolean = false
    var cancelled: Boolean = false
}
