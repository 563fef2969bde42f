/*
 * Shows an AboutRateItemRvModel's previous rating on the bar. Each bind replaces the bar's change
 * listener with a RatingBarListener built from that item and this holder, so a recycled holder no
 * longer reports for its old item.
 */
package app.about.ui

import aboutscreen.AboutListeners.RatingChangeListener
import app.list.BaseViewHolder
import app.list.ListItem
import databinding.ViewAboutRecyclerRateItemBinding
import about.AboutRateItemRvModel

class RatingViewHolder(
	private val binding: ViewAboutRecyclerRateItemBinding,
	val ratingChangeListener: RatingChangeListener
) : BaseViewHolder(binding.root) {

	override fun bind(item: ListItem) {
		if (item !is AboutRateItemRvModel) return

		binding.ratingBar.rating = item.prevRating.toFloat()
		binding.ratingBar.onRatingBarChangeListener =
			RatingBarListener(
				binding = item,
				viewHolder = this
			)
	}
}
