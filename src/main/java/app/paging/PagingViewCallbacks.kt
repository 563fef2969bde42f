package app.paging

import app.inbox.ui.ListEntry

/**
 * What a paged list shows, told by [PagingController]: the progress, the error and the empty view
 * while it has no rows, the rows, a failure message, the progress of a refresh and of a next page.
 */
class PagingViewCallbacks(
    val showEmptyProgress: (Boolean) -> Unit,
    val showEmptyError: (Boolean, Throwable?) -> Unit,
    val showEmptyView: (Boolean) -> Unit,
    val showData: (Boolean, List<ListEntry>) -> Unit,
    val showErrorMessage: (Throwable) -> Unit,
    val showRefreshProgress: (Boolean) -> Unit,
    val showPageProgress: (Boolean) -> Unit,
)
