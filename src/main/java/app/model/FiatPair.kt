package app.model

/** A currency pair a purchase can be made in: the fiat code paid [from] and the code bought [to]. */
data class FiatPair(
    val from: String,
    val to: String,
)
