package app.assetdetail

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/** Checks whether the screen's asset can be transferred now. */
class AssetDetailsLoader(val viewModel: AssetDetailViewModel, val variant: Int) : Function<String, MaybeSource<Boolean>> {
    @Throws(Exception::class)
    override fun apply(assetId: String): MaybeSource<Boolean> = viewModel.assetTransactionService.canTransfer(assetId)
}
