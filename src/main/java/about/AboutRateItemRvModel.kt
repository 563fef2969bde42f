/*
 * List row model holding a previous rating; it matches only another AboutRateItemRvModel with the
 * same prevRating, and reports RATE_ITEM.
 */
package about

import aboutlist.AboutItemType
import aboutlist.AboutRvModel
import recycler.ItemType
import app.list.ListItem

data class AboutRateItemRvModel(val prevRating: Int) : AboutRvModel() {
    override fun areItemsTheSame(newItem: ListItem) =
        newItem is AboutRateItemRvModel && prevRating == newItem.prevRating

    override fun getItemType(): ItemType = AboutItemType.RATE_ITEM
}
