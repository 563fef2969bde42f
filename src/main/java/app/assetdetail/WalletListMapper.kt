package app.assetdetail

import io.reactivex.rxjava3.functions.Function

/** A click on the wallet list to the screen's asset id, None while the screen has no asset. */
class WalletListMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<Any, Selection<String>> {
    @Throws(Exception::class)
    override fun apply(click: Any): Selection<String> {
        val assetId = viewModel.assetService.assetIdRelay.value
        return if (assetId == null) Selection.None() else Selection.Some(assetId)
    }
}
