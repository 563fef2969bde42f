package app.send2

import io.reactivex.rxjava3.functions.Consumer

/**
 * The error sink of AmountSendPresenter's subscriptions: it prints the stack trace, as the
 * presenter's own inline error handlers do, and the subscription ends.
 */
class ErrorTraceHandler private constructor() : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        error.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorTraceHandler()
    }
}

// The names AmountSendPresenter gives the error sink of each of its subscriptions.
typealias WalletRefreshErrorHandler = ErrorTraceHandler
typealias FeeUpdateErrorHandler = ErrorTraceHandler
typealias BindStateErrorHandler = ErrorTraceHandler
typealias LockErrorHandler = ErrorTraceHandler
typealias AddressChangeErrorHandler = ErrorTraceHandler
typealias AmountChangeErrorHandler = ErrorTraceHandler
typealias TotalChangeErrorHandler = ErrorTraceHandler
typealias WalletChangeErrorHandler = ErrorTraceHandler
typealias WalletBindingErrorHandler = ErrorTraceHandler
typealias WalletActionErrorHandler = ErrorTraceHandler
typealias SettingsChangeErrorHandler = ErrorTraceHandler
typealias FeeActionErrorHandler = ErrorTraceHandler
typealias ContinueErrorHandler = ErrorTraceHandler
typealias CloseActionErrorHandler = ErrorTraceHandler
typealias WalletReadyErrorHandler = ErrorTraceHandler
typealias MessagesErrorHandler = ErrorTraceHandler
typealias SelectWalletErrorHandler = ErrorTraceHandler
typealias OpenWalletErrorHandler = ErrorTraceHandler
typealias AddressActionErrorHandler = ErrorTraceHandler
typealias ContactsActionErrorHandler = ErrorTraceHandler
