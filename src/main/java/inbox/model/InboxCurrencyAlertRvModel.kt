/*
 * A CURRENCY_ALERT list entry with one image; its content check is false for any other entry class
 * and otherwise compares all four fields.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry
import app.ui.effects.ImageUrls

internal data class InboxCurrencyAlertRvModel(
    val id: String,
    val title: String,
    val image: ImageUrls,
    val lastEditing: String
) : ListEntry() {
    override val type = EntryType.CURRENCY_ALERT

    override fun areContentsTheSame(newItem: ListEntry): Boolean {
        if (newItem !is InboxCurrencyAlertRvModel) return false

        return id == newItem.id
                && title == newItem.title
                && image == newItem.image
                && lastEditing == newItem.lastEditing
    }
}
