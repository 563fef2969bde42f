package app.sync

import wallet.Wallet
import app.wallet.storage.EvmErc20Token

object Erc20TokenCast : jn.l_2<Wallet, EvmErc20Token> {
    override fun apply_2(wallet: Wallet?): EvmErc20Token {
        // Throws when the wallet is null or is not an EvmErc20Token.
        val ethToken = wallet as EvmErc20Token
        return ethToken
    }
}
