/*
 * Maps each sync progress update to a one-item stream of OpenState for OpenCryptoOperation. It is
 * built only in the Synced branch there, so the casts to Synced below hold. Stopped without an
 * error re-emits Opening after 200 ms and runs OpeningConsumer. Finished for the same wallet shows
 * the stored event.
 */
package app.send

import java.util.concurrent.TimeUnit
import sync.SyncProgress
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class SyncProgressMapper(
    private val syncState: OpenCryptoOperation.SyncOutcome,
    private val owner: OpenCryptoOperation
) : Function<SyncProgress, Flowable<OpenCryptoOperation.OpenState>> {
    override fun apply(syncProgress: SyncProgress): Flowable<OpenCryptoOperation.OpenState> {
        return when (syncProgress) {
            is SyncProgress.Stopped -> {
                val synced = syncState as OpenCryptoOperation.SyncOutcome.Synced
                // A Stopped update that carries an error falls back to Idle, with no delay and no
                // consumer.
                if (syncProgress.error == null) {
                    Flowable.just<OpenCryptoOperation.OpenState>(OpenCryptoOperation.OpenState.Opening)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .doOnNext(OpeningConsumer(owner, synced))
                } else {
                    Flowable.just(OpenCryptoOperation.OpenState.Idle)
                }
            }
            is SyncProgress.Finished -> if (syncProgress.wallet.id() == (syncState as OpenCryptoOperation.SyncOutcome.Synced).syncWallet.id()) {
                Flowable.just(OpenCryptoOperation.OpenState.ShowScreen((syncState as OpenCryptoOperation.SyncOutcome.Synced).walletInfo))
            } else {
                Flowable.just(OpenCryptoOperation.OpenState.Idle)
            }
            is SyncProgress.InProgress -> {
                // An in-progress update maps to Done. Any other progress type yields Idle.
                Flowable.just(OpenCryptoOperation.OpenState.Done)
            }
            else -> Flowable.just(OpenCryptoOperation.OpenState.Idle)
        }
    }
}
