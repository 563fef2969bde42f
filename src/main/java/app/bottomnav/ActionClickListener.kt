/*
 * Routes a click by its construction-time kind: 0 hides a BaseNavFragment's bottom sheet, 1
 * dismisses a ScreenHolder's top alert, and any other value toggles a SecurityFragment's switch. A
 * target of the wrong type throws ClassCastException.
 */
package app.bottomnav

import android.view.View
import androidx.fragment.app.Fragment
import app.security.ui.SecurityFragment
import app.ui.binding2.SettingsBinding
import ui.alerts.ScreenHolder

class ActionClickListener(
    private val target: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BaseNavFragment).hideBottomSheet()
            1 -> (target as ScreenHolder).alerts().dismissTop()
            else -> {
                val binding = (target as SecurityFragment).binding!!
                (binding as SettingsBinding).switchItem.toggle()
            }
        }
    }
}
