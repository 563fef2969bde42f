package app.assetdetail

import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** The asset's balance in the selected wallet; zero while none is selected. */
class AssetUpdateMapper(val viewModel: AssetDetailViewModel, val variant: Int) : Function<AssetUpdate, AssetBalance> {
    @Throws(Exception::class)
    override fun apply(update: AssetUpdate): AssetBalance = AssetBalance(update.asset, update.wallet?.balance ?: BigDecimal.ZERO)
}
