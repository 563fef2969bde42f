/*
 * Binds an AboutItemRvModel row by applying its orientation model, showing its title and loading
 * its icon resource with Glide. Clicks are reported to the listener with the position, the section
 * index and the item.
 */
package app.about.ui

import aboutscreen.AboutListeners.ItemClickListener
import app.list.BaseViewHolder
import app.list.ListItem
import com.bumptech.glide.Glide
import databinding.ViewAboutItemBinding
import about.AboutItemRvModel
import app.ui.effects.ViewUtils

class AppCardViewHolder(
	private val binding: ViewAboutItemBinding,
	private val onItemClickListener: ItemClickListener,
) : BaseViewHolder(binding.root) {

	override fun bind(item: ListItem) {
		if (item !is AboutItemRvModel) return

		val root = binding.root
		ViewUtils.applyOrientation(root, item.orientationModel)

		binding.label.text = item.title
		root.setOnClickListener {
			// The position is read at click time, so it reflects any move of the row since it was
			// bound.
			onItemClickListener.onItemClick(bindingAdapterPosition, item.sectionIndex, item)
		}

		Glide.with(root)
			.load(item.iconResId)
			.into(binding.icon)
	}
}
