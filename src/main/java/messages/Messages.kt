package messages

import domain.SimpleErrorModel

/** The error messages a screen may show, most important first; the first one present is shown. */
data class Messages(
    val primary: SimpleErrorModel? = null,
    val secondary: SimpleErrorModel? = null,
    val tertiary: SimpleErrorModel? = null
)
