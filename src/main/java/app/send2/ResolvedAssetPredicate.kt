/*
 * Passes only models that have a fee value, the same condition AmountModelMapper asserts with !!.
 */
package app.send2

import func.ThrowingPredicate
import send.model.SendAllConfirmModel

object ResolvedAssetPredicate : ThrowingPredicate<SendAllConfirmModel> {
    override fun test(model: SendAllConfirmModel): Boolean {
        return model.fee.value != null
    }
}
