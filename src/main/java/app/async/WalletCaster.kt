package app.async

import wallet.Wallet
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.functions.Function

object WalletCaster : Function<Wallet, DogeWallet> {

    /**
     * Throws for a wallet that is not a DogeWallet.
     */
    override fun apply(it: Wallet) = it as DogeWallet
}
