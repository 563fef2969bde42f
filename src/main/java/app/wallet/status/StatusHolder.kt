/*
 * Binds a status row, picking the status view's display for WAITING, PROCESSING or SUCCESS and
 * showing the item's text.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.wallet.binding.StatusBinding
import app.wallet.item.StatusItem
import app.wallet.item.SwapStatus

internal class StatusHolder(
    val binding: StatusBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        // Items of other types leave the row unchanged.
        if (item !is StatusItem) return

        when (item.status) {
            SwapStatus.WAITING -> {
                binding.statusView.showWaiting()
            }
            SwapStatus.PROCESSING -> {
                binding.statusView.showProcessing()
            }
            SwapStatus.SUCCESS -> {
                binding.statusView.showSuccess()
            }
        }
        binding.tvStatus.text = item.text
    }
}
