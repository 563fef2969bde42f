package app.list

/**
 * The history screen a filter belongs to; the same order as
 * messages.MainMessage.OpenHistoryFilter.HistoryScreen, whose ordinal travels to the filter screen.
 */
enum class FilterTab { HISTORY, ASSET, WALLET }
