package app.analytics.model

/** The screen a wallet event the analytics report on happened on, by [name]. */
data class WalletContext(val name: String)
