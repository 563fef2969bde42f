/*
 * Maps the wallet list to its first entry's name, casting that entry to WalletEntry.
 */
package wallet.setup

import collections.CollectionUtils

import app.alerts.WalletEntry

import func.ThrowingFunction

object WalletFirstItemMapper : ThrowingFunction {
    override fun apply(input: Any?): Any {
        val wallets: List<*> = input as List<*>
        val firstWallet: WalletEntry = CollectionUtils.first(wallets) as WalletEntry
        return firstWallet.name
    }
}
