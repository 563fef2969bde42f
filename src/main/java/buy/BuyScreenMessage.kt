/*
 * A navigation message that builds a new buy host fragment for its entry point each time
 * createFragment runs.
 */
package buy

import androidx.fragment.app.Fragment
import app.buy2.host.BuyHostFragment
import entrypoint.BuyEntryPoint
import navigation.NavigationMessage

/** Opens the buy screen, from [entryPoint]. */
class BuyScreenMessage(val entryPoint: BuyEntryPoint) : NavigationMessage {

    fun createFragment(): Fragment = BuyHostFragment.newInstance(entryPoint)
}
