/*
 * A singleton LOADER list entry whose contents match only itself.
 */
package inbox.model

import app.inbox.ui.EntryType
import app.inbox.ui.ListEntry

internal object InboxLoaderRvModel : ListEntry() {
    override val type = EntryType.LOADER

    override fun areContentsTheSame(newItem: ListEntry): Boolean = newItem is InboxLoaderRvModel
}
