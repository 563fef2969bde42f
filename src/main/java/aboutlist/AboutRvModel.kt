package aboutlist

import app.list.ListItem
import recycler.ItemType

/**
 * A row of the about screen. Its [getItemType] is the row kind the adapter creates its holder for;
 * rows of one kind form one section of the list, so [sectionIndex] is that kind's view type.
 */
abstract class AboutRvModel : ListItem() {
    abstract fun getItemType(): ItemType

    override fun type(): ItemType = getItemType()

    val sectionIndex: Int
        get() = getItemType().viewType
}
