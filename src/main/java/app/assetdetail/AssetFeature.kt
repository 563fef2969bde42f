package app.assetdetail

import app.wallet6.AppComponent

/** The asset screen's graph: its presenter for the "assetId" argument, on the user's wallets. */
class AssetFeature(private val appComponent: AppComponent) {

    fun attach(fragment: AssetFragment) {
        val assetId = fragment.requireArguments().getString("assetId")
            ?: throw IllegalArgumentException("The asset screen needs an assetId")
        fragment.assetPm = AssetPm(assetId, appComponent.walletRepositoryProvider, appComponent.resourcesRepositoryProvider.get())
    }
}
