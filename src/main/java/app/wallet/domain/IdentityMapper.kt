package app.wallet.domain

import func.l_2
import wallet.Wallet

/**
 * Returns the same Wallet instance it was given, without copying it.
 */
private object IdentityMapper : l_2<Wallet, Wallet> {
    override fun apply_2(it: Wallet) = it
}
