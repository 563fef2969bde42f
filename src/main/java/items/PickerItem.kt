package items

import app.list.ListItem

/** A row of a picker list. */
sealed class PickerItem : ListItem() {

    /** A row showing the image [iconRes]. */
    class Icon(@JvmField val iconRes: Int) : PickerItem()
}
