package tracking

import analytics.SendChooseCryptoTracker
import assetparams.AssetParamsAnalytics
import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet

/** Tracks that the user goes on to send from [Wallet]: its ticker and chain. */
class TrackerFunction(val tracker: SendChooseCryptoTracker) : Consumer<Wallet> {

    override fun accept(wallet: Wallet) {
        tracker.trackChooseCrypto(AssetParamsAnalytics(wallet.ticker(), wallet.family.toString()))
    }
}
