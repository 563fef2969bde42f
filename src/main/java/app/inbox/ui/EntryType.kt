package app.inbox.ui

/**
 * The kinds of inbox rows; [viewType] is the RecyclerView view type InboxDetailsAdapter inflates
 * for each.
 */
enum class EntryType(val viewType: Int) {
    BALANCE_ALERT(1),
    CURRENCY_ALERT(2),
    EMPTY_STATE(3),
    PAGE_LOADER(4),
    LOADER(5),
    TRANSACTION(6)
}
