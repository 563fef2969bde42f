/*
 * Turns a throwable into an app error and emits it as a Failure inside a successful Single, so the
 * error becomes a value.
 */
package app.send

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import app.rx.combine.BigDecimalUtils
import syncing.WalletSyncResult

object ThrowableToErrorMapper : ThrowingFunction<Throwable, Single<WalletSyncResult>> {
    override fun apply(e: Throwable): Single<WalletSyncResult> {
        val error = BigDecimalUtils.toAppError(e)
        return Single.just(WalletSyncResult.Failure(error))
    }
}
