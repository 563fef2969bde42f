package app.sync

import app.events.SyncEvent
import app.rx.combine.BigDecimalUtils
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.core.v_2

/**
 * Any error becomes a TokenSyncFailure event tagged with this token.
 */
class TokenSyncErrorMapper(private val sendRepository: EvmErc20Token) : jn.l_2<Throwable, Any> {
    public override fun apply_2(throwable: Throwable): Any =
        v_2.h(SyncEvent.TokenSyncFailure(sendRepository, BigDecimalUtils.mapError(throwable)))
}
