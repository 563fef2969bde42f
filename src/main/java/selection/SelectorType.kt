package selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import messages.MainMessage

/**
 * What a wallets selector lists ([items]) and for whom the pick is ([target]).
 */
@Parcelize
data class SelectorType(val items: Items, val target: MainMessage.Target) : Parcelable {
    /** The user's wallets by name ([WALLETS]), or the wallets and the coins without one (the wallets sheet, [SHEET]). */
    enum class Items { WALLETS, SHEET }
}
