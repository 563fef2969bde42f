package app.exchange.options

/** The note under an exchange option. */
sealed class OptionNote {

    /** A plain remark. */
    data class Info(val text: String) : OptionNote()

    /** A remark shown in the warning colour. */
    data class Warning(val text: String) : OptionNote()

    /** The option cannot be used now; no note text is shown. */
    object Unavailable : OptionNote()
}
