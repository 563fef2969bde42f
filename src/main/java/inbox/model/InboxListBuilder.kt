package inbox.model

import resources.ResourcesRepository
import app.inbox.ui.ListEntry

class InboxListBuilder(
    val screenType: TransactionSource,
    val resourcesRepository: ResourcesRepository
) {

    val items = ArrayList<ListEntry>()
    var loading = false
    var showPageLoader = false
    var hasItems = false

    var isOffline = false
    var isFailed = false

    // The names the inbox presenters set these by.
    var isEmptyProgress by this::loading
    var isEmptyError by this::isFailed
    var isDataShown by this::hasItems
    var isPageProgress by this::showPageLoader

    /** True while the list is loaded and holds nothing; the rows built are then none. */
    var isEmptyView = false

    fun build(): List<ListEntry> = buildItems()

    /**
     * Order matters: loading hides errors, and errors hide items, so a failed reload still shows
     * only the loader.
     */
    fun buildItems(): List<ListEntry> {
        if (loading) return listOf(InboxLoaderRvModel)
        if (isOffline || isFailed) {
            // Empty-state message depends on the screen type
            val errorMsg = when (screenType) {
                TransactionSource.NOTIFICATIONS -> resourcesRepository.getString(2131952214)
                TransactionSource.CURRENCY_ALERTS -> resourcesRepository.getString(2131952213)
                TransactionSource.BALANCE_ALERTS -> resourcesRepository.getString(2131952212)
            }
            val item = InboxEmptyStateRvModel(errorMsg)
            return listOf(item)
        }

        // With hasItems false, items are ignored and nothing is shown; plus returns a new list,
        // leaving items untouched.
        return if (!hasItems) emptyList()
        else if (showPageLoader) items.plus(InboxPageLoaderRvModel)
        else items.plus(emptyList<ListEntry>())
    }
}
