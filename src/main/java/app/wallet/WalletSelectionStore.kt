package app.wallet

import app.alerts.WalletAndAssets
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/** The wallet a wallet screen shows: the wallet itself, its selection and its updates. */
interface WalletSelectionStore {
    /** The wallet the screen is about. */
    fun loadWallets(): Single<Wallet>

    /** The id of the wallet selected on the screen. */
    fun loadSelectedWallet(): Single<String>

    /** The wallet with its assets, again each time they change. */
    fun observeWallets(): Observable<WalletAndAssets>
}
