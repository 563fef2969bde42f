package messages

/** A row of a screen's list of notes. */
sealed class ListItem {
    /** A warning shown above the form. */
    data class Warning(val text: String) : ListItem()
}
