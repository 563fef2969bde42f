/*
 * Picks one of three results by kind: 0 logs a wallet error's throwable, 1 creates a new unlocked
 * Mutex, and any other kind removes spaces from a string.
 */
package app.wallet2

import com.reown.walletkit.client.Wallet
import kotlinx.coroutines.sync.Mutex
import logging.AppLogger

internal class MiscFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =  when (kind) {
        0 -> {
            AppLogger.instance.e((p1 as Wallet.Model.Error).throwable)
            Unit
        }
        1 -> Mutex()
        else -> {
            p1 as String;
          // Only the plain space character is removed, so "a b\tc" becomes "ab\tc".
          p1.replace(" ", "")
        }
    }
}
