/*
 * Wraps any throwable in a Single emitting WalletSyncResult.Error, so the failure arrives as a
 * value rather than a stream error.
 */
package app.send

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult

object ErrorWrapper : ThrowingFunction<Throwable, Single<WalletSyncResult>> {
    override fun apply(e: Throwable): Single<WalletSyncResult> {
        return Single.just(WalletSyncResult.Error(e))
    }
}
