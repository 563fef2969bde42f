/*
 * Pairs a wallet with a SyncProgress, compared by value as a data class.
 */
package app.assetdetail

import wallet.Wallet
import sync.SyncProgress

data class SyncProgressWalletModel(
    val syncProgress: SyncProgress,
    val wallet: Wallet,
)
