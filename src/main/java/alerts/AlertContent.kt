package alerts

/** What the alerts part of the inbox shows: a placeholder while it loads, or a notice text. */
sealed class AlertContent {
    /** Nothing to show yet: [text] (may be empty) and whether loading goes on. */
    data class Empty(val text: String, val loading: Boolean) : AlertContent()

    /** A notice with [text]. */
    data class Notice(val text: String) : AlertContent()
}
