/*
 * Turns any error from one token's sync into a one-item Single of TokenSyncFailure, which carries
 * that token and the mapped error.
 */
package app.sync

import syncing.WalletSyncResult as SyncEvent
import app.rx.combine.BigDecimalUtils
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.core.Single

class TokenSyncErrorMapper(private val sendRepository: EvmErc20Token) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    public override fun apply(throwable: Throwable): Any =
        Single.just(SyncEvent.TokenSyncFailure(sendRepository, BigDecimalUtils.mapError(throwable)))
}
