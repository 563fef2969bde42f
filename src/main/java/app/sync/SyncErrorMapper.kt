package app.sync

import app.events.SyncEvent
import app.rx.combine.BigDecimalUtils
import io.reactivex.rxjava3.core.v_2

class SyncErrorMapper private constructor() : jn.l_2<Throwable, Any> {
    companion object {
        val instance = SyncErrorMapper()
    }
    /**
     * Any error becomes a SyncFailure event without token context.
     */
    public override fun apply_2(throwable: Throwable): Any =
        v_2.h(SyncEvent.SyncFailure(BigDecimalUtils.mapError(throwable)))
}
