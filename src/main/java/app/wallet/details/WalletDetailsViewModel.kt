package app.wallet.details

import androidx.lifecycle.MutableLiveData
import app.wallet.token.AssetInfo
import common.EventWrapper
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A wallet's details screen: [assetSelection] carries the assets picked on it; the wallet's address
 * goes to [chainAddress] for a chain wallet and to [importedAddress] for an imported or watched one.
 */
class WalletDetailsViewModel {

    class AssetSelection {
        val selectedAssets: PublishSubject<AssetInfo> = PublishSubject.create()
    }

    val assetSelection = AssetSelection()
    val chainAddress = MutableLiveData<EventWrapper<String>>()
    val importedAddress = MutableLiveData<EventWrapper<String>>()
}
