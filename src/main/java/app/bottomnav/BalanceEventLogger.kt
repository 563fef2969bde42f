/*
 * Logs at debug level, under the BottomNavigationPm tag, the comma-joined labels of the wallets
 * whose balance event starts a sync.
 */
package app.bottomnav

import logging.AppLogger
import wallet.Wallet
import app.transfer.WalletLabelMapper
import io.reactivex.rxjava3.functions.Consumer

object BalanceEventLogger : Consumer<List<Wallet>> {
    override fun accept(wallets: List<Wallet>) {
        val names = wallets.joinToString(transform = WalletLabelMapper(1))
        AppLogger.d(
            "BottomNavigationPm",
            "balance event received, start $names sync"
        )
    }
}
