/*
 * Returns a new list of the wallets whose name exactly equals the given name, in input order; an
 * item that is not a wallet fails the cast.
 */
package app.assetdetail

import wallet.Wallet
import func.ThrowingFunction

class WalletFilterByName(val name: String) : ThrowingFunction<Any?, List<Wallet>> {
    override fun apply(obj: Any?): List<Wallet> {
        val list = obj as List<*>
        val final = ArrayList<Wallet>()
        for (item in list) {
            val wallet = item as Wallet
            if (wallet.name() == name) {
                final.add(wallet)
            }
        }
        return final
    }
}
