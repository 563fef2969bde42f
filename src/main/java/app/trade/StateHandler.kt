package app.trade

import app.wallet.overview.WalletViewModel2
import func.ThrowingBiFunction

/** Kind-switch function; kind 18: a send tap on the wallet screen gives the id of the wallet shown. */
class StateHandler(private val target: Any, private val kind: Int) : ThrowingBiFunction<Any?, Any?, Any?> {
    override fun apply(first: Any?, second: Any?): Any? = when (kind) {
        18 -> (target as WalletViewModel2).dataSource.assetSubject.value!!
        else -> throw IllegalArgumentException("No kind $kind")
    }
}
