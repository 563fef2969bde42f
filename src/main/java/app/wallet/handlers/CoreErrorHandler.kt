/*
 * Behaves by type: 0 logs the throwable of a Core.Model.Error through Timber and returns Unit, and
 * any other value turns a UtxoEntry's value into a BigDecimal.
 */
package app.wallet.handlers

import utxo.UtxoEntry
import com.reown.android.Core
import java.math.BigDecimal
import timber.log.Timber

class CoreErrorHandler(val type: Int) : (Any?) -> Any? {

    override fun invoke(error: Any?): Any? {
        return when (type) {
            0 -> {
                Timber.e((error as Core.Model.Error).throwable, "CoreClient initialize error")
                Unit
            }
            else -> BigDecimal((error as UtxoEntry).value)
        }
    }
}
