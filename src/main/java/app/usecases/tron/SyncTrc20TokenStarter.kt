/*
 * Discards the incoming Long and returns a Single emitting a timer result for this token, so every
 * input yields the same result.
 */
package app.usecases.tron

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult
import app.wallet.tron.Trc20Token

class SyncTrc20TokenStarter(
    private val token: Trc20Token
) : ThrowingFunction<Long, Single<WalletSyncResult>> {
    override fun apply(it: Long): Single<WalletSyncResult> {
        return Single.just(WalletSyncResult.TokenSyncTimer(token))
    }
}
