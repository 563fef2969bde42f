package exchange

import androidx.fragment.app.Fragment
import navigation.NavigationMessage

/** Opens the exchange orders made on this device. */
class ExchangeHistoryMessage : NavigationMessage {

    fun createFragment(): Fragment = ExchangeOrdersFragment.newInstance(onlyActive = false)
}
