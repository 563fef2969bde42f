package inputformat

/**
 * Keeps what can be typed into an amount field: digits and one decimal point; a comma counts as
 * the point, and whatever follows a second point is dropped.
 */
internal fun decimalText(input: String): String {
    val text = input.replace(',', '.').filter { it.isDigit() || it == '.' }
    val point = text.indexOf('.')
    if (point < 0) return text
    return text.substring(0, point + 1) + text.substring(point + 1).replace(".", "")
}
