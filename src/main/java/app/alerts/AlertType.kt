package app.alerts

/** The kinds of notifications the server keeps for a wallet; [key] is the kind's name in its requests. */
enum class AlertType(val key: String) {
    GENERAL("general"),
    WALLET("wallet-alerts"),
    PRICE("price-alerts"),
}
