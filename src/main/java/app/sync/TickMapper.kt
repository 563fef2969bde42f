package app.sync

import app.wallet.storage.EvmBlockRecord
import func.ThrowingFunction
import io.reactivex.rxjava3.core.v_2
import syncing.WalletSyncResult

class TickMapper<T, R>(
    val request: EvmBlockRecord,
) : ThrowingFunction<Any?, Any?> {

    /**
     * The input is ignored; every emission becomes a TokenSyncTimer event for this request.
     */
    override fun apply(stateDto: Any?): Any? {
        return v_2.h(
            WalletSyncResult.TokenSyncTimer(request)
        )
    }
}
