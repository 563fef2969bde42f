/*
 * Gates wallet creation: an empty wallet list yields a Single that runs CreateWalletCallable, and
 * a non-empty one fails with IllegalStateException.
 */
package wallet.setup

import func.ThrowingFunction

import io.reactivex.rxjava3.core.Single

import rxsingle.CallableSingle

object WalletNotExistsMapper : ThrowingFunction {
    override fun apply(input: Any?): Any {
        val wallets: List<*> = input as List<*>

        return if (wallets.isEmpty()) {
            return CallableSingle(CreateWalletCallable())
        } else {
            Single.error<Any>(IllegalStateException("Wallet already exist"))
        }
    }
}
