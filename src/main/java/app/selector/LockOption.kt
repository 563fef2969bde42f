package app.selector

/**
 * The layout state of the main screen's header: everything collapsed, the bottom field (stats
 * with icons) expanded, or only the top field (search bar) shown.
 */
enum class LockOption {
    ALL_COLLAPSED,
    EXPAND_BOTTOM_FIELD,
    EXPAND_TOP_FIELD
}
