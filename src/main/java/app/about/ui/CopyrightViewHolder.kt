package app.about.ui

import app.list.BaseViewHolder
import app.list.ListItem
import databinding.ViewAboutRecyclerCopyrightItemBinding
import about.AboutCopyrightItem

class CopyrightViewHolder(
	private val binding: ViewAboutRecyclerCopyrightItemBinding
) : BaseViewHolder(binding.root) {

	override fun bind(item: ListItem) {
		// Items of any other type are ignored, leaving the views as last bound.
		if (item !is AboutCopyrightItem) return
		binding.label.text = item.copyright
	}
}
