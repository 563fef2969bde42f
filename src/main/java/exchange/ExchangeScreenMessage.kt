/*
 * Carries the entry point to ExchangeFragment.newInstance, which stores its name in the fragment's
 * arguments.
 */
package exchange

import androidx.fragment.app.Fragment
import entrypoint.ExchangeEntryPoint
import navigation.NavigationMessage

/** Opens the exchange form, from [entryPoint]. */
class ExchangeScreenMessage(val entryPoint: ExchangeEntryPoint) : NavigationMessage {

    fun createFragment(): Fragment = ExchangeFragment.newInstance(entryPoint)
}
