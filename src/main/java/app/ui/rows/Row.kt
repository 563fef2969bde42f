package app.ui.rows

/**
 * One row of a list screen: [title] and [subtitle] on the left, [value] and [valueSub] on the
 * right, for the item [payload] (what a click on the row hands back). Rows with the same [id] are
 * the same item.
 */
data class Row<T>(
    val id: String,
    val title: String,
    val subtitle: String,
    val value: String,
    val valueSub: String,
    val payload: T,
)
