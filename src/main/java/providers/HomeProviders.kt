package providers

import io.reactivex.rxjava3.core.Flowable
import navigation.Router
import wallet.Wallet

/** Emits each time a wallet was imported from a mnemonic. */
interface ImportMnemonicSuccessProvider {
    fun observe(): Flowable<Wallet>
}

/** The wallet the user picked last. */
interface SelectedWalletProvider {
    fun get(): Wallet?
}

/** Hands out the router of the wallet screens. */
fun interface WpRouterProvider {
    fun get(): Router
}
