/*
 * Implements fragment callbacks whose branch is picked by kind at construction, casting the
 * fragment target to the concrete screen each branch updates. Kinds 0 and 1 adjust the transaction
 * preview error area and the password field colour, and every other kind forwards a chosen filter
 * option.
 */
package app.ui.flows

import app.alerts.ErrorState
import app.filter.FilterFragment
import app.filter.FilterOption
import app.pin.flow.CheckPinFragment
import app.ui.binding.BaseFragment
import app.ui.effects.applyColorAttr
import app.ui.effects.gone
import app.ui.effects.visible

/** Fragment callbacks, chosen by [kind]. */
class PasswordHintFunction(val target: BaseFragment<*>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val state = value as ErrorState
                val fragment = target as TransactionPreviewFragment
                // The action area is removed with gone, so it takes no space when hidden; the
                // message is rendered in both cases.
                if (state.isActionVisible) {
                    fragment.viewBinding!!.layoutErrorAction.visible()
                } else {
                    fragment.viewBinding!!.layoutErrorAction.gone()
                }
                fragment.errorRenderer.render(state.message)
                Unit
            }

            1 -> {
                val isActive = value as Boolean
                val fragment = target as CheckPinFragment
                if (isActive) {
                    // Only the colour attribute depends on whether the field is active; nothing
                    // else on the field changes.
                    applyColorAttr(2130968947, fragment.viewBinding!!.layoutPassword.etPassword)
                } else {
                    applyColorAttr(2130969644, fragment.viewBinding!!.layoutPassword.etPassword)
                }
                Unit
            }

            else -> {
                val option = value as FilterOption
                Qp.b_2.c((target as FilterFragment).presentationModel.filterAction, option)
                Unit
            }
        }
    }
}
