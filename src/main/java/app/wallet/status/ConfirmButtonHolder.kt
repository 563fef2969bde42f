/*
 * Binds a confirm button row whose look follows the item's ConfirmState: enabled, loading or
 * disabled. In the loading state the button is hidden behind a progress view. The button text and
 * its click listener are set on every bind, after the state branch.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.gone
import app.ui.effects.invisible
import app.ui.effects.visible
import app.wallet.binding.ConfirmBinding
import app.wallet.item.ConfirmItem
import app.wallet.item.ConfirmState

internal class ConfirmButtonHolder(
    val binding: ConfirmBinding,
    val onConfirmClickListener: () -> Unit
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        if (item !is ConfirmItem) return

        when (item.state) {
            ConfirmState.ConfirmEnabled -> {
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.isClickable = true
                binding.btnConfirm.visible()
                binding.progress.root.gone()
            }
            ConfirmState.ConfirmLoading -> {
                // While loading, the button stays enabled but not clickable, and invisible rather
                // than gone, so it keeps its space in the layout while the progress view shows.
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.isClickable = false
                binding.btnConfirm.invisible()
                binding.progress.root.visible()
            }
            ConfirmState.ConfirmDisabled -> {
                binding.btnConfirm.isEnabled = false
                binding.btnConfirm.isClickable = false
                binding.btnConfirm.visible()
                binding.progress.root.gone()
            }
        }

        // Text and listener are set in every state, so the button's label always matches the
        // latest item.
        binding.btnConfirm.text = item.text
        binding.btnConfirm.setOnClickListener {
            onConfirmClickListener()
        }
    }

    override fun unbind() {
        binding.root.setOnClickListener(null)
    }
}
