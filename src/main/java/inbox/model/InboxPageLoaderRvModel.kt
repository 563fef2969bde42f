/*
 * A singleton PAGE_LOADER list entry; its content check is true only for itself.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry

internal object InboxPageLoaderRvModel : ListEntry() {
    override val type = EntryType.PAGE_LOADER

    override fun areContentsTheSame(newItem: ListEntry): Boolean = newItem is InboxPageLoaderRvModel
}
