/*
 * An EMPTY_STATE list entry showing one title; two such entries have the same contents when their
 * titles match.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry

internal data class InboxEmptyStateRvModel(
    val title: String
) : ListEntry() {
    override val type = EntryType.EMPTY_STATE

    override fun areContentsTheSame(newItem: ListEntry): Boolean {
        if (newItem !is InboxEmptyStateRvModel) return false
        return title == newItem.title
    }
}
