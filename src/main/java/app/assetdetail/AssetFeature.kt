/*
 * Builds the asset screen's view model by hand and gives it to the fragment: attach reads the
 * asset id, makes the wallet-backed sources, seeds AssetService with the id, then passes them all
 * in.
 */
package app.assetdetail

import android.util.Log
import app.wallet6.AppComponent
import analytics.AssetClickTracker
import assets.Asset
import javax.inject.Provider

/** The asset screen's graph: its view model for the "assetId" argument, on the user's wallets and the server's rates. */
class AssetFeature(private val appComponent: AppComponent) {

    fun attach(fragment: AssetFragment) {
        // A missing argument fails at once with IllegalArgumentException.
        val assetId = fragment.requireArguments().getString("assetId")
            ?: throw IllegalArgumentException("The asset screen needs an assetId")
        val wallets = appComponent.walletRepositoryProvider.get()
        val assets = WalletsAssetSource(wallets)
        val rates = AssetRatesSource(assetId, wallets, appComponent.priceRepositoryProvider.get())
        val assetService = AssetService(assets.assetChanges(), assets.syncEnds(appComponent.settingsStoreProvider.get()))
        // Seeded before the view model is made, so assetIdRelay.value already holds the id for
        // readers such as AssetEventMapper.
        assetService.assetIdRelay.accept(assetId)
        val walletStore = SelectedWalletStore(appComponent.selectedWalletSourceProvider.get(), wallets, assetService)
        val analytics = appComponent.analyticsProvider.get()
        // rates, assets and walletStore each fill several parameters, and the arguments match by
        // position.
        fragment.assetPm = AssetDetailViewModel(
            analytics,
            object : ErrorReporter {
                // Only logs; the user is shown nothing.
                override fun report(asset: Asset) {
                    Log.w("AssetDetail", "No action could be done on ${asset.id}")
                }
            },
            rates, walletStore, rates, AssetQueryConditionFactory(wallets), assetService, rates, assets,
            WalletAddressSource(assetId, wallets), appComponent.resourceProvider(), AnalyticsParamsProvider(assets), assets,
            analytics.let(::AssetClickTracker), assets, PriceBoardFormatHelper(), wallets, walletStore,
            Provider { object : ChartSettings {} }, Provider { object : PriceSettings {} }
        )
    }
}
