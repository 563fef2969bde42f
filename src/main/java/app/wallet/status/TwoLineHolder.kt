/*
 * Binds a row showing a title and a value from a TwoLineItem; items of any other type leave the
 * row unchanged.
 */
package app.wallet.status

import app.list.BaseViewHolder
import app.list.ListItem
import app.wallet.binding.TwoLineBinding
import app.wallet.item.TwoLineItem

internal class TwoLineHolder(
    val binding: TwoLineBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        if (item !is TwoLineItem) return

        binding.tvTitle.text = item.title
        binding.tvValue.text = item.value
    }
}
