package app.bottomnav

import logging.AppLogger
import wallet.Wallet
import io.reactivex.rxjava3.functions.Consumer

object TxEventLogger : Consumer<List<Wallet>> {
    override fun accept(wallets: List<Wallet>) {

        // Logs wallet ids, unlike the balance logger, which logs wallet labels.
        val f = wallets.joinToString(transform = ValueMapper(0))

        AppLogger.d("BottomNavigationPm", "tx event received, start ${f} sync")
    }
}
