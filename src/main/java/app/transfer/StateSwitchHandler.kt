package app.transfer

import androidx.core.view.children
import app.bottomnav.ActionToScreen
import app.bottomnav.BaseNavFragment
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding

/**
 * Shows the screen the bottom navigation's presenter switches to in [fragment] (anew when the
 * switch asks for a restart), with the bar's tab of that screen selected. [id] tells the users apart.
 */
class StateSwitchHandler(val fragment: BaseNavFragment, val id: Int) : (ActionToScreen) -> Any? {
    override fun invoke(action: ActionToScreen): Any? {
        fragment.navigateTo(action.screen, action.isNeedRestart)
        val bar = (fragment.binding as ScreenBottomNavigationBinding).bottomNav
        bar.children.map { it.id }.firstOrNull { fragment.screenFor(it).tag() == action.screen.tag() }
            ?.let { bar.setSelectedItemId(it) }
        return Unit
    }
}
