/*
 * Binds a row whose only behaviour is to call the supplied callback when the row is tapped; the
 * item's content is not read.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.wallet.binding.BackBinding

internal class BackToWalletHolder(
    val binding: BackBinding,
    val onBackToWalletClickListener: () -> Unit,
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        binding.root.setOnClickListener {
            onBackToWalletClickListener()
        }
    }
}
