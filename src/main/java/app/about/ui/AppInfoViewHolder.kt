/*
 * Shows an AboutAppInfoRvModel's info text in the label, which AboutAdapter binds to the R.id.info
 * view; other item types are ignored.
 */
package app.about.ui

import app.list.BaseViewHolder
import app.list.ListItem
import databinding.ViewAboutRecyclerAppCardItemBinding
import about.AboutAppInfoRvModel

class AppInfoViewHolder(
    private val binding: ViewAboutRecyclerAppCardItemBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: ListItem) {
        if (item !is AboutAppInfoRvModel) return

        binding.label.text = item.info
    }
}
