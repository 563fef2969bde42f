package app.rows

/** A list row that shows one icon (a drawable resource) with its label; a tap reports [icon]. */
data class IconRowWrapper(val icon: Int, val label: String = "")
