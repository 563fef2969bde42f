/*
 * Logs the throwable of a WalletKit initialization error through Timber at error level and returns
 * nothing.
 */
package app.wallet.handlers

import com.reown.walletkit.client.Wallet
import timber.log.Timber

class WalletKitErrorHandler : (Wallet.Model.Error) -> Unit {

    override fun invoke(error: Wallet.Model.Error) {
        Timber.e(error.throwable, "WalletKit initialize error")
    }
}
