package domain

/** An error line: shown with [text] (and a clickable [linkText] in it, when given) or hidden. */
data class SimpleErrorModel(val visible: Boolean, val text: String? = null, val linkText: String? = null)
