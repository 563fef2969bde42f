package wallets

import assets.Asset
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/** The user's wallets on every chain: reading them, their addresses and parents, and syncing them. */
interface WalletsRepository : WalletInteractor, WalletsRelay {
    /** All wallets of every chain, again whenever one of them changes. */
    override fun observeWallets(): Flowable<List<Wallet>>

    /** The wallet holding [assetId], once every chain has reported. */
    fun observeWalletsByAsset(assetId: String): Single<Wallet>

    /** The stored wallet entries, one by one. */
    fun observeWalletEntities(): Flowable<Wallet>

    /** The asset with the id [id] as it is now. */
    fun observeAsset(id: String): Single<Asset>

    /** Every asset of the app's asset list, again whenever the list changes. */
    fun observeAssets(): Flowable<List<Asset>>

    /** The coin wallet a token belongs to; a coin wallet is its own parent. */
    fun getParentWallet(wallet: Wallet): Single<Wallet>

    /** The address [wallet] receives on now. */
    fun getAddress(wallet: Wallet): Single<String>

    /** Syncs [wallets] now (null delay) or after [delay] milliseconds. */
    fun syncWallets(wallets: List<Wallet>, delay: Long?)

    /** The incoming, outgoing and fee entries of [asset]. */
    fun getTransactions(asset: Asset): Any

    /** Stores a new wallet. */
    fun createWallet(wallet: Wallet): Any

    /** Stores [name] as the name of the wallet [walletId] (the user renamed it). */
    fun renameWallet(walletId: String, name: String): Completable
}
