package navigation

import androidx.fragment.app.Fragment
import routing.ScreenRoute
import tabs.Tab

/**
 * A screen that a host (the bottom navigation, a sheet) opens without knowing its class: each
 * subclass makes its fragment in createFragment (ScreenRoute's). The bottom navigation keeps one
 * fragment of each such screen, found by [tag].
 */
abstract class AddressModel : ScreenRoute, Tab {

    /** The name the host keeps this screen's fragment under: one per kind of screen. */
    open fun tag(): String = javaClass.name

    override val tag: String
        get() = tag()

    fun create(): Fragment? = createFragment()
}
