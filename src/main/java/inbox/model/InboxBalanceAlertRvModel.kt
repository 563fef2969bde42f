/*
 * A BALANCE_ALERT list entry whose content check compares id, title, images and lastEditing with
 * another entry of this class.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry
import app.ui.effects.ImageUrls

internal data class InboxBalanceAlertRvModel(

    val id: String,
    val title: String,
    val images: ArrayList<ImageUrls>,
    val lastEditing: String

) : ListEntry() {
    override val type = EntryType.BALANCE_ALERT

    override fun areContentsTheSame(newItem: ListEntry): Boolean {
        if (newItem !is InboxBalanceAlertRvModel) return false

        return id == newItem.id
                && title == newItem.title
                && images.containsAll(newItem.images)
                && newItem.images.containsAll(images)
                && lastEditing == newItem.lastEditing
    }
}
