package exchange

import androidx.fragment.app.Fragment
import app.exchange.details.ExchangeDetailsFragment
import navigation.NavigationMessage

/** Opens the details of the exchange order [orderId]. */
class ExchangeDetailsMessage(val orderId: String) : NavigationMessage {

    fun createFragment(): Fragment = ExchangeDetailsFragment.newInstance(orderId)
}
