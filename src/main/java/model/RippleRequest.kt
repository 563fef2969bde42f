package model

/**
 * An XRP send in progress, shared and updated in place while the form changes: [label] names the
 * transaction the gateway looks up, [decimalString] is the amount as typed.
 */
class RippleRequest(
    var label: String = "",
    var decimalString: String = ""
)
