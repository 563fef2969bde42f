/*
 * Maps a thrown error to a Single that emits a token sync failure for this token, so the error
 * arrives as a value rather than as an error signal.
 */
package app.usecases.tron

import app.rx.combine.BigDecimalUtils
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult
import app.wallet.tron.Trc20Token

class SyncTrc20TokenErrorMapper(
    private val token: Trc20Token
) : ThrowingFunction<Throwable, Single<WalletSyncResult>> {
    override fun apply(e: Throwable): Single<WalletSyncResult> {
        val t = BigDecimalUtils.unwrapError(e)
        return Single.just(WalletSyncResult.TokenSyncFailure(token, t))
    }
}
