/*
 * Exception for a wallet, with a message that names the wallet and its short name.
 */
package app.wallet.error

import wallet.Wallet

class UnsupportedWalletException(val wallet: Wallet) : Throwable() {

    override val message: String
        get() = "This wallet is not supported: [${wallet.name} ${wallet.shortName}]"
}
