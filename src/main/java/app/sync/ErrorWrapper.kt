/*
 * Maps a failure into a Single that emits a token sync failure for the stored record, built from
 * the error's root cause.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult
import throwables.rootError

class ErrorWrapper<T, R>(
    val request: EvmBlockRecord,
) : ThrowingFunction<Any?, Any?> {

    override fun apply(stateDto: Any?): Any? {
        // Any non-Throwable input fails this cast.
        val update = stateDto as Throwable
        val originalThrowable = update.rootError()
        val event = WalletSyncResult.TokenSyncFailure(
            request,
            originalThrowable
        )
        return Single.just(event)
    }
}
