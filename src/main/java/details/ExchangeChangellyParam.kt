package details

/** One Changelly sub-parameter row of the exchange details: a title and its value. */
data class ExchangeChangellyParam(
    val title: String,
    val value: String,
)
