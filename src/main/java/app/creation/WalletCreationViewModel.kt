package app.creation

import androidx.lifecycle.MutableLiveData
import common.EventWrapper

/** The wallet creation screen's state: [isWalletCreated] tells once whether a wallet came out of it and, if so, its index. */
class WalletCreationViewModel {
    val isWalletCreated = MutableLiveData<EventWrapper<Pair<Boolean, Int?>>>()
}
