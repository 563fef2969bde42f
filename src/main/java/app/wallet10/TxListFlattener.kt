/*
 * Flattens an array of BaseTxViewModel lists into one list in array order; a null element throws.
 */
package app.wallet10

import app.ui.entity.BaseTxViewModel
import io.reactivex.rxjava3.functions.Function

object TxListFlattener : Function<Array<Any?>, List<BaseTxViewModel>> {
    override fun apply(t: Array<Any?>): List<BaseTxViewModel> {
        return t.map {
                it as List<BaseTxViewModel>
            }.flatten()
    }
}
