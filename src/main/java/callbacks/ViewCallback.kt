package callbacks

import app.balance.BalanceDialogFragment
import app.balance.BalanceUpdate

/**
 * Renders a presenter's state into its screen; [kind] names the screen. Kind 1: the balance
 * dialog shows the available and the unavailable balance.
 */
class ViewCallback(private val screen: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (kind) {
            1 -> {
                val update = state as BalanceUpdate
                val binding = (screen as BalanceDialogFragment).binding
                binding.primaryText.text = update.availableBalanceText
                binding.secondaryText.text = update.unavailableBalanceText
            }
            else -> throw IllegalArgumentException("No screen of kind $kind")
        }
    }
}
