/*
 * Maps an asset id to the action buttons the asset detail screen enables.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** Which actions the asset allows. */
class ActionsStateMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<String, ActionsState> {
    @Throws(Exception::class)
    override fun apply(assetId: String): ActionsState {
        val checker = viewModel.assetQueryConditionChecker
        // Asks the checker once per flag, in constructor order.
        return ActionsState(checker.canSend(assetId), checker.canReceive(assetId), checker.canSwap(assetId))
    }
}
