package app.exchange

import app.bottomnav.BaseNavFragment
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding

/** While the bottom navigation's start is in progress, [fragment]'s bar takes no taps. [id] tells the users apart. */
class ExchangeActionHandler(val fragment: BaseNavFragment, val id: Int) : (Boolean) -> Any? {
    override fun invoke(inProgress: Boolean): Any? {
        (fragment.binding as ScreenBottomNavigationBinding).bottomNav.isEnabled = !inProgress
        return Unit
    }
}
