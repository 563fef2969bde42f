package app.analytics.model

/** Where a wallet the analytics report on came from (e.g. created or imported), by [name]. */
data class WalletOrigin(val name: String)
