/*
 * Binds a row with support and try-again buttons, each forwarding taps to its own callback; the
 * item is not read. unbind clears both listeners, so a recycled view no longer calls into these
 * callbacks.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.wallet.binding.SupportBinding

internal class SupportRetryHolder(
    val binding: SupportBinding,
    val onSupportClickListener: () -> Unit,
    val onTryAgainClickListener: () -> Unit,
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        binding.btnSupport.setOnClickListener {
            onSupportClickListener()
        }
        binding.btnTryAgain.setOnClickListener {
            onTryAgainClickListener()
        }
    }

    override fun unbind() {
        binding.btnSupport.setOnClickListener(null)
        binding.btnTryAgain.setOnClickListener(null)
    }
}
