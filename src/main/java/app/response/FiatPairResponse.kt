package app.response

/** A currency pair as the pay server sends it: the fiat code paid [from] and the code bought [to]. */
class FiatPairResponse(
    val from: String,
    val to: String,
)
