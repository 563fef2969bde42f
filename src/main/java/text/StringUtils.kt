package text

/** Null-safe text checks and helpers. */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** True when [text] holds at least one character that is not whitespace. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !isBlank(text)

    /** [text] without leading and trailing whitespace; null gives "". */
    @JvmStatic
    fun trim(text: CharSequence?): CharSequence = text?.trim() ?: ""

    /** The parts of [text] between occurrences of [delimiter]; empty parts are dropped. */
    @JvmStatic
    fun split(text: String, delimiter: String): List<String> = text.split(delimiter).filter { it.isNotEmpty() }

    /** The part of [text] from [start] to [end], both clamped to its length. */
    @JvmStatic
    fun substringSafe(text: String?, start: Int, end: Int): String {
        if (text == null) return ""
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        return text.substring(from, to)
    }
}
