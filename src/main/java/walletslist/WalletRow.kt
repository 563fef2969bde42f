package walletslist

import format.AmountFormatter
import wallet.Wallet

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
) {
    companion object {
        /** A wallet's row: its name, its network and its balance with its ticker. */
        fun of(wallet: Wallet) = WalletRow(wallet.id, wallet.name, wallet.networkBadge().label,
            AmountFormatter.formatCrypto(wallet.balance, 0, 8) + " " + wallet.shortName, wallet)
    }
}
