package app.sync

import app.events.SyncEvent
import app.wallet.storage.EvmErc20Token
import io.reactivex.rxjava3.core.v_2

/**
 * Each timer tick yields a TokenSyncTimer event; the tick value is ignored.
 */
class TokenSyncTimerMapper(private val sendRepository: EvmErc20Token) : jn.l_2<Long, Any> {
    public override fun apply_2(long: Long): Any =
        v_2.h(SyncEvent.TokenSyncTimer(sendRepository))
}
