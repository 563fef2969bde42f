/*
 * Ignores the emitted Long and maps each tick to a one-item Single of TokenSyncTimer for the token
 * given at construction.
 */
package app.sync

import syncing.WalletSyncResult as SyncEvent
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.core.Single

class TokenSyncTimerMapper(private val sendRepository: EvmErc20Token) : io.reactivex.rxjava3.functions.Function<Long, Any> {
    public override fun apply(long: Long): Any =
        Single.just(SyncEvent.TokenSyncTimer(sendRepository))
}
