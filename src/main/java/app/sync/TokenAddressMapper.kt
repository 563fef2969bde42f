/*
 * Maps a wallet to its chain id, requiring it to be an EvmErc20Token.
 */
package app.sync

import wallet.Wallet
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.functions.Function

object TokenAddressMapper : Function<Wallet, Long> {
    override fun apply(wallet: Wallet): Long {

        return (wallet as EvmErc20Token).chainId
    }
}
