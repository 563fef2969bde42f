package app.sync

import wallet.Wallet
import app.wallet.storage.EvmErc20Token

object Erc20TokenCast : io.reactivex.rxjava3.functions.Function<Wallet, EvmErc20Token> {
    override fun apply(wallet: Wallet): EvmErc20Token {
        // Throws when the wallet is not an EvmErc20Token.
        val ethToken = wallet as EvmErc20Token
        return ethToken
    }
}
