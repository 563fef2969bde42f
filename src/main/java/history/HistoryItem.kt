package history

/** One item of the history list; items are ordered by [sortKey]. */
class HistoryItem(@JvmField val sortKey: Long)
