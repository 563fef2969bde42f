package app.alerts

/** Which alerts send a push message: transactions, purchases and exchanges. */
data class ConfigFlags(
    val transaction: Boolean,
    val purchase: Boolean,
    val exchange: Boolean
)
