/*
 * RxJava mapping function that returns the Wallet it receives, unchanged.
 */
package app.wallet.domain

import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

private object IdentityMapper : Function<Wallet, Wallet> {
    override fun apply(it: Wallet) = it
}
