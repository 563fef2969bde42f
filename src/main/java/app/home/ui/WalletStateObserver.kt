/*
 * Reacts to wallet-loading results. Idle and loading are ignored, and only the success and empty
 * branches call stopRefreshing. A success with an empty item list also posts the wallet error
 * string on errorRelay. Load errors and failures print their stack traces, and failures
 * additionally produce a user-facing message.
 */
package app.home.ui

import func.ThrowingConsumer
import refresh.stopRefreshing
import relays.sendEvent
import walletload.WalletsResult

internal class WalletStateObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        when (val result = t as WalletsResult) {
            is WalletsResult.Idle -> Unit

            is WalletsResult.Loading -> Unit

            is WalletsResult.Success -> {
                val walletsData = result.data
                // A null data payload skips the empty-list check but still stops refreshing.
                if (walletsData != null) {
                    if (walletsData.items.isEmpty()) {
                        val error = presenter.resourcesRepository.getString(R.string.common_wallet_error)
                        presenter.errorRelay.accept(error)
                    }
                }
                presenter.refreshSubject.stopRefreshing()
            }

            is WalletsResult.Empty -> presenter.refreshSubject.stopRefreshing()

            is WalletsResult.LoadError -> result.exception.printStackTrace()

            is WalletsResult.Failure -> {
                result.error.printStackTrace()
                // Only NoConnection gets the fixed connection error string on errorRelay. Every
                // other failure sends the analyticsTracker's description of the error to
                // messageSubject.
                if (result is WalletsResult.Failure.NoConnection) {
                    val error = presenter.resourcesRepository.getString(R.string.common_connection_error)
                    presenter.errorRelay.accept(error)
                } else {
                    presenter.messageSubject sendEvent presenter.analyticsTracker.describe(result.error)
                }
            }
        }
    }
}
