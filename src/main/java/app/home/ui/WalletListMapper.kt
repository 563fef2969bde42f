/*
 * Wraps the list's firstItemOrNull result in an EventWrapper, which the receive and send handlers
 * later check for a missing wallet.
 */
package app.home.ui

import func.ThrowingFunction
import listutils.firstItemOrNull
import common.EventWrapper

internal object WalletListMapper : ThrowingFunction<Any, Any> {

    override fun apply(wallets: Any): Any {
        return EventWrapper((wallets as List<*>).firstItemOrNull())
    }
}
