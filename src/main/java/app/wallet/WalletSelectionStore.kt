package app.wallet

import app.assetdetail.WalletsAndAssetsModel as WalletAndAssets
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import wallet.Wallet

/** The wallet a wallet screen shows: the wallet itself, its selection and its updates. */
interface WalletSelectionStore {
    /** The id of the wallet the screen shows: a new id shows that wallet, the same id again reloads it. */
    val assetSubject: BehaviorSubject<String>

    /** The wallet the screen is about. */
    fun loadWallets(): Single<Wallet>

    /** The id of the wallet selected on the screen. */
    fun loadSelectedWallet(): Single<String>

    /** The wallet with its assets, again each time they change. */
    fun observeWallets(): Observable<WalletAndAssets>

    /** The assets of [wallet] as last loaded: the wallet first, then the tokens on its chain in their order. */
    fun assetsOf(wallet: Wallet): List<Wallet>
}
