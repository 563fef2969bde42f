package sync.request

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.CompletableSubject
import wallet.Wallet

/**
 * A request to sync [wallets]: [isForce] syncs them even when they were synced a moment ago,
 * [isSilent] keeps the sync's progress from being shown.
 */
class SyncRequest {
    var wallets: List<Wallet> = emptyList()
    var isForce: Boolean = false
    var isSilent: Boolean = false

    /** Hears the end of the sync of [request]: [done] completes, or fails with the sync's error. */
    class Callback(val request: SyncRequest) {
        private val result = CompletableSubject.create()

        val done: Completable get() = result

        fun onFinished() = result.onComplete()

        fun onFailed(error: Throwable) = result.onError(error)
    }
}
