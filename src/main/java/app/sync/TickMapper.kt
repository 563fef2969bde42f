/*
 * Whatever value arrives, returns a Single emitting a token sync timer event for the stored block
 * record.
 */
package app.sync

import app.wallet.storage.EvmBlockRecord
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult

class TickMapper<T, R>(
    val request: EvmBlockRecord,
) : ThrowingFunction<Any?, Any?> {

    override fun apply(stateDto: Any?): Any? {
        return Single.just(
            WalletSyncResult.TokenSyncTimer(request)
        )
    }
}
