/*
 * List row model for a titled entry that carries an AboutAction, a DisplayMode and an icon
 * resource id, and always reports ITEM.
 */
package about

import aboutlist.AboutItemType
import aboutlist.AboutRvModel
import display.DisplayMode
import recycler.ItemType
import app.list.ListItem

data class AboutItemRvModel(
    val title: String,
    val action: AboutAction,
    val orientationModel: DisplayMode,
    val iconResId: Int,
) : AboutRvModel() {
    /**
     * All four fields must match; action is compared by reference, because the AboutAction
     * subclasses are plain classes without their own equals.
     */
    override fun areItemsTheSame(newItem: ListItem) =
        newItem is AboutItemRvModel &&
        title == newItem.title &&
        action == newItem.action &&
        orientationModel == newItem.orientationModel &&
        iconResId == newItem.iconResId

    override fun getItemType(): ItemType = AboutItemType.ITEM
}
