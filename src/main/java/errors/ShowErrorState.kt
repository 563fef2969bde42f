package errors

/**
 * Whether a list shows an error and which: ExchangeDetailsController starts from
 * ShowErrorState(null, null, 14, false), no error shown.
 */
data class ShowErrorState(
    val title: String?,
    val message: String?,
    val flags: Int,
    val visible: Boolean,
)
