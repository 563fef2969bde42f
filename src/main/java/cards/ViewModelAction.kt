package cards

import androidx.fragment.app.Fragment

/** A view model's command handled by its screen [screen]; [kind] 10: the screen closes. */
class ViewModelAction(val screen: Fragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            10 -> screen.parentFragmentManager.beginTransaction().remove(screen).commitAllowingStateLoss()
            else -> throw IllegalArgumentException("No view model action of kind $kind")
        }
    }
}
