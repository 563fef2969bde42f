package model.history

/**
 * One operation of the history list: [id] opens its details, [title] names it (its kind and asset),
 * [subtitle] gives the other side's address, [amount] the signed amount with its ticker, [date] when
 * it happened (milliseconds).
 */
data class HistoryModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val amount: String,
    val date: Long
) {
    /** Whether [query] (ignoring case) is in the title, subtitle or amount. */
    fun matches(query: String): Boolean =
        query.isBlank() || listOf(title, subtitle, amount).any { it.contains(query.trim(), ignoreCase = true) }
}
