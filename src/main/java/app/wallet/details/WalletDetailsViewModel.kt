package app.wallet.details

import app.wallet.token.AssetInfo
import io.reactivex.rxjava3.subjects.PublishSubject

/** A wallet's details screen: [assetSelection] carries the assets picked on it. */
class WalletDetailsViewModel {

    class AssetSelection {
        val selectedAssets: PublishSubject<AssetInfo> = PublishSubject.create()
    }

    val assetSelection = AssetSelection()
}
