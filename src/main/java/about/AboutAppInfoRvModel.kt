/*
 * List row model for one info string; it matches only another AboutAppInfoRvModel with equal info,
 * and reports APP_INFO_ITEM.
 */
package about

import aboutlist.AboutItemType
import aboutlist.AboutRvModel
import recycler.ItemType
import app.list.ListItem

data class AboutAppInfoRvModel(val info: String) : AboutRvModel() {
    override fun areItemsTheSame(
        newItem: ListItem,
    ) = newItem is AboutAppInfoRvModel && info == newItem.info

    override fun getItemType(): ItemType = AboutItemType.APP_INFO_ITEM
}
