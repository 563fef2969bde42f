/*
 * Pairs a wallet with its parent's available balance and short name, which the second constructor
 * reads from the parent Wallet.
 */
package app.home.ui

import wallet.Wallet
import java.math.BigInteger

data class WalletAndParentWalletModel(
        val wallet: Wallet,
        val parentWalletBalance: BigInteger,
        val parentWalletShortName: String
) {
    constructor(wallet: Wallet, parentWallet: Wallet) : this(wallet, parentWallet.availableBalance, parentWallet.shortName)
}
