package history

/** One entry of the grouped history list: the [item] it shows (a [HistoryItem]). */
class HistoryGroup(@JvmField val item: Any)
