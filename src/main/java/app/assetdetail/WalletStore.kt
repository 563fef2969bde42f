package app.assetdetail

import io.reactivex.rxjava3.core.Observable
import wallet.Wallet

/** The wallet the user chose elsewhere in the app, each time it changes. */
interface WalletStore {
    fun observeWallet(): Observable<Wallet>

    /** Whether [wallet] only watches its addresses (it holds no keys to receive or send with). */
    fun isReadOnly(wallet: Wallet): Boolean
}
