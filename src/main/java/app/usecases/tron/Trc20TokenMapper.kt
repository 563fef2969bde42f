/*
 * Casts a Wallet to a Trc20Token, and any other wallet type throws ClassCastException.
 */
package app.usecases.tron

import wallet.Wallet
import func.ThrowingFunction
import app.wallet.tron.Trc20Token

object Trc20TokenMapper : ThrowingFunction<Wallet, Trc20Token> {
    override fun apply(wallet: Wallet): Trc20Token {
        return wallet as Trc20Token
    }
}
