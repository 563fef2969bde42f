/*
 * Holds a list entry together with its string id and its paginator index.
 */
package inbox.model

import app.inbox.ui.ListEntry

data class DeletingItemModel(
    val id: String,
    val indexByPaginator: Int,
    val model: ListEntry
)
