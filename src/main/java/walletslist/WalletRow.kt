package walletslist

/**
 * A row of a list of wallets (or of assets to make a wallet for): its [title] and [subtitle] on the
 * left, its [value] on the right, and what it stands for ([item]: a wallet or an asset).
 */
data class WalletRow(
    val id: String,
    val title: String,
    val subtitle: String,
    val value: String,
    val item: Any
)
