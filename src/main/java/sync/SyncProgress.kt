package sync

import wallet.Wallet

/**
 * Where the sync of the user's wallets stands: idle, started, in progress, one wallet synced or
 * updated, some wallets done ([Partial]), or finished (done, failed, stopped).
 */
sealed class SyncProgress {
    /** Which wallets a progress event is about. */
    class Target(private val walletIds: Set<String>) {
        fun matches(wallet: Wallet): Boolean = wallet.id in walletIds

        fun isMatch(wallet: Wallet): Boolean = matches(wallet)
    }

    object Idle : SyncProgress()

    object Started : SyncProgress()

    /** Syncing; [progress] runs from 0 to 1. */
    data class InProgress(val progress: Float) : SyncProgress()

    /** Balances changed while syncing. */
    object Update : SyncProgress()

    data class WalletSynced(val target: Target) : SyncProgress()

    data class WalletUpdated(val target: Target) : SyncProgress()

    /** The wallets matched by [filter] are done. */
    data class Partial(val filter: Target) : SyncProgress()

    /** The sync of [wallet] ended. */
    data class Finished(val wallet: Wallet) : SyncProgress()

    object Done : SyncProgress()

    data class Failed(val error: Throwable) : SyncProgress()

    /** The sync was stopped, by an error or on purpose ([error] null). */
    data class Stopped(val error: Throwable?) : SyncProgress()
}
