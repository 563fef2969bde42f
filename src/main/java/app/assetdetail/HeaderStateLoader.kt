package app.assetdetail

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** The asset's price for the header, each time it changes. */
class HeaderStateLoader(val viewModel: AssetDetailViewModel, val variant: Int) : Function<String, ObservableSource<HeaderState>> {
    @Throws(Exception::class)
    override fun apply(assetId: String): ObservableSource<HeaderState> =
        viewModel.assetPriceProvider.observePrice(assetId).map<HeaderState> { HeaderState.Loaded(it) }
}
