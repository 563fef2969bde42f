package exchange

import androidx.fragment.app.Fragment
import navigation.NavigationMessage

/** Opens the exchange orders made on this device that have not come to their end yet. */
class ExchangeOperationsMessage : NavigationMessage {

    fun createFragment(): Fragment = ExchangeOrdersFragment.newInstance(onlyActive = true)
}
