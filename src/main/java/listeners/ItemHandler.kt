package listeners

/** Receives, through [callback], the value of the list row that was clicked (see ItemClickListener). */
class ItemHandler(@JvmField val callback: (Any?) -> Unit)
