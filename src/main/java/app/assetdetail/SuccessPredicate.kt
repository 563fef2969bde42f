/*
 * Passes only DataState values that are Success instances.
 */
package app.assetdetail

import func.ThrowingPredicate
import result.DataState

object SuccessPredicate : ThrowingPredicate<DataState<*>> {

    override fun test(it: DataState<*>): Boolean {
        return it is DataState.Success
    }
}
