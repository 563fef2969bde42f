package about

import aboutlist.AboutItemType
import aboutlist.AboutRvModel
import recycler.ItemType
import app.list.ListItem

data class AboutCopyrightItem(val copyright: String) : AboutRvModel() {
    override fun areItemsTheSame(newItem: ListItem) =
        newItem is AboutCopyrightItem && copyright == newItem.copyright

    override fun getItemType(): ItemType = AboutItemType.COPYRIGHT
}
