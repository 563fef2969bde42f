package app.assetdetail

import assets.Asset
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import wallet.Wallet

/**
 * The asset the screen shows and the wallets chosen for it. The relays are replaced when a screen
 * is released, so each method reads the current one.
 *
 * [events] gives assets whose data changed; [updates] the sync progress of wallets.
 */
class AssetService(
    val events: Observable<Asset>,
    val updates: Observable<SyncProgressWalletModel>
) {
    var assetIdRelay: BehaviorRelay<String> = BehaviorRelay.create()
    var assetRelay: BehaviorRelay<Selection<Asset>> = BehaviorRelay.createDefault(Selection.None())
    var walletRelay: BehaviorRelay<Selection<Wallet>> = BehaviorRelay.createDefault(Selection.None())
    var selectedWalletRelay: BehaviorRelay<Selection<Wallet>> = BehaviorRelay.createDefault(Selection.None())

    /** While true, the selected wallet is kept whatever wallets load. */
    var walletLocked: Boolean = false

    fun observeAssetId(): Observable<String> = assetIdRelay.hide()

    fun observeAsset(): Observable<Asset> = assetRelay.hide()
        .filter { it is Selection.Some }
        .map { (it as Selection.Some).value }

    /** The asset with the selected wallet, again each time either changes. */
    fun observeAssetUpdates(): Observable<AssetUpdate> =
        Observable.combineLatest(observeAsset(), selectedWalletRelay.hide()) { asset, wallet ->
            AssetUpdate(asset, (wallet as? Selection.Some)?.value)
        }
}
