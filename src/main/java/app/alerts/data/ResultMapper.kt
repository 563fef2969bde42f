/*
 * An Rx Function exposed as three shared instances, one per kind. Kind 0 builds a WalletItem from
 * a WalletEntity's amount and timestamp. Kind 1 returns the first WalletEntity's id from a list,
 * and an empty list throws. Any other kind returns an EventWrapper's value cast to String, so a
 * null or non-String value throws.
 */
package app.alerts.data

import app.wallet.WalletEntity
import app.wallet.api.WalletItem
import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

class ResultMapper(val kind: Int) : Function<Any, Any> {
    companion object {
        @JvmField
        val TX_MAPPER = ResultMapper(0)

        @JvmField
        val FIRST_ITEM = ResultMapper(1)

        @JvmField
        val ID_VALUE = ResultMapper(2)
    }

    override fun apply(o: Any): Any = when (kind) {
        0 -> {
            val entity = o as WalletEntity
            WalletItem(entity.amount, entity.timestamp)
        }

        1 -> {
            ((o as List<*>).first() as WalletEntity).id
        }

        else -> {
            (o as EventWrapper<*>).value as String
        }
    }
}
