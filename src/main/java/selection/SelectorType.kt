package selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import messages.MainMessage

/**
 * What a wallets selector picks: a wallet ([Items.WALLETS]) or the asset of a wallet ([Items.ASSETS]),
 * and for whom ([target]).
 */
@Parcelize
data class SelectorType(val items: Items, val target: MainMessage.Target) : Parcelable {
    enum class Items { WALLETS, ASSETS }
}
