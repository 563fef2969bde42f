package app.exchange.state

/**
 * The buy screen's error line: shown when [isVisible], its [text] followed by [actionText], the
 * link that runs [action]. The default is the hidden line.
 */
class ExchangeErrorState(
    val isVisible: Boolean = false,
    val actionText: String = "",
    text: String = "",
    val action: ErrorAction? = null
) {
    /** The line as shown: the text, then the action's words. */
    val message: String = listOf(text, actionText).filter { it.isNotEmpty() }.joinToString(" ")
}
