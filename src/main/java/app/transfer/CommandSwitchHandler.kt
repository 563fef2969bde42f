package app.transfer

import app.bottomnav.BaseNavFragment
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding

/** While the bottom navigation refreshes at its start, [fragment]'s bar is dimmed. [id] tells the users apart. */
class CommandSwitchHandler(val fragment: BaseNavFragment, val id: Int) : (Boolean) -> Any? {
    override fun invoke(refreshing: Boolean): Any? {
        (fragment.binding as ScreenBottomNavigationBinding).bottomNav.alpha = if (refreshing) 0.5f else 1f
        return Unit
    }
}
