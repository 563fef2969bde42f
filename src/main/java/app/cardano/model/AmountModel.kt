package app.cardano.model

/** An amount of one Cardano asset in a transaction: its [unit] (lovelace or a token name) and [quantity]. */
data class AmountModel(
    val unit: String,
    val quantity: String
)
