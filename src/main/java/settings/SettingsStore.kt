package settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import sync.SyncProgress
import wallet.Wallet

/**
 * Keeps the wallets in sync and the per-wallet settings: which wallet is the user's favourite and
 * which wallets have the send limit switched off.
 */
interface SettingsStore {
    /** Syncs every wallet; completes when the sync has finished. */
    fun sync(): Completable

    /** Starts a sync now; [callback] hears when it is done. */
    fun syncNow(callback: Any)

    /** Starts a sync after [delay] milliseconds; [callback] hears when it is done. */
    fun syncWithDelay(callback: Any, delay: Long)

    /** The progress of the running sync, again on every change. */
    fun observeSyncProgress(): Observable<SyncProgress>

    fun isFavoriteWallet(wallet: Wallet): Boolean

    /** Whether the send limit is switched off for [wallet]. */
    fun isDisabled(wallet: Wallet): Boolean

    /** Emits once when the send-limit settings change. */
    fun changes(): Maybe<Unit>
}
