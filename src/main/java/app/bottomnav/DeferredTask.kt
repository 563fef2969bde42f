/*
 * Runs one deferred action chosen by the kind code. The target must be of the type that kind
 * expects, or the cast throws ClassCastException. Kind 0 gives each BottomPaddingAware child of a
 * BaseNavFragment the bottom bar's height as padding. Kind 2 stops a ControlAdapter holder's
 * controller. Kind 1 and all other values call methods on their targets.
 */
package app.bottomnav

import androidx.appcompat.widget.Toolbar
import controls.ControlAdapter
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding
import uibase.BottomPaddingAware

class DeferredTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fr = target as BaseNavFragment
                // Skipped once the fragment is detached or its view is destroyed, since the task
                // may run later.
                if (fr.isAdded && fr.view != null) {
                    val height =
                        (fr.binding as ScreenBottomNavigationBinding).bottomNav.height
                    fr.childFragmentManager.fragments.forEach { fragment ->
                        (fragment as? BottomPaddingAware)?.setBottomPadding(height)
                    }
                }
            }

            1 -> {
                val entries = (target as M.o_2).d
                // A null map means there is nothing to do.
                if (entries != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (entry in entries.values as Collection<L.z_2>) {
                        entry.b()
                    }
                }
            }

            2 -> (target as ControlAdapter.Holder).host.controller.stop()
            else -> (target as Toolbar).o()
        }
    }
}
