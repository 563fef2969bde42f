/*
 * A TRANSACTION list entry whose content check needs the same class and all five fields equal.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry
import app.ui.effects.ImageUrls

internal data class InboxTransactionRvModel(
    val id: String,
    val title: String,
    val images: List<ImageUrls>,
    val lastEditing: String,
    val text: String,
    ) : ListEntry() {
    override val type = EntryType.TRANSACTION

    override fun areContentsTheSame(newItem: ListEntry): Boolean {
        if (newItem !is InboxTransactionRvModel) return false

        return id == newItem.id
                && title == newItem.title
                && images == newItem.images
                && lastEditing == newItem.lastEditing
                && text == newItem.text
    }
}
