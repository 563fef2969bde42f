package syncing

import wallet.Wallet

/** How one wallet sync run ended. */
sealed class WalletSyncResult {
    /** Nothing left to sync. */
    object Idle : WalletSyncResult()

    /** The wallet synced; the next sync is due when the timer fires again. */
    data class TokenSyncTimer(val wallet: Wallet) : WalletSyncResult()

    /** Syncing the wallet failed with [error]. */
    data class TokenSyncFailure(val wallet: Wallet, val error: Throwable) : WalletSyncResult()

    /** The sync failed before any wallet was reached. */
    data class Failure(val error: Throwable) : WalletSyncResult()

    /** The sync stream failed; the error is kept as a value so the stream goes on. */
    data class Error(val error: Throwable) : WalletSyncResult()
}
