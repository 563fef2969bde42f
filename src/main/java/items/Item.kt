package items

import app.list.ListItem

/** A list row that carries one [value], which a click on the row hands to a listeners.ItemHandler. */
class Item(@JvmField val value: Any?) : ListItem()
