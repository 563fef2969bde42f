/*
 * Casts a wallet to BtcPaperWallet, throwing ClassCastException if it is any other wallet type.
 */
package app.btc.transfer

import app.wallet.storage.BtcPaperWallet
import wallet.Wallet
import io.reactivex.rxjava3.functions.Function

object PaperWalletCaster : Function<Wallet, BtcPaperWallet> {
	override fun apply(wallet: Wallet) = wallet as BtcPaperWallet
}
