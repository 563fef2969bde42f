/*
 * Turns any error into a one-item Single of a sync Failure that carries the mapped error. A single
 * shared instance serves every caller.
 */
package app.sync

import syncing.WalletSyncResult as SyncEvent
import app.rx.combine.BigDecimalUtils
import io.reactivex.rxjava3.core.Single

class SyncErrorMapper private constructor() : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    companion object {
        val instance = SyncErrorMapper()
    }
    public override fun apply(throwable: Throwable): Any =
        Single.just(SyncEvent.Failure(BigDecimalUtils.mapError(throwable)))
}
