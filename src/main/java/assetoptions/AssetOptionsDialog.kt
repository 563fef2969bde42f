/*
 * Opens through newInstance, which stores the asset under "asset", and providePresenter reads it
 * back into an AssetOptionsPm. bindPresenter shows the name and only the rows the presenter
 * allows. It sends each click to the presenter's actions, and the dismiss command closes the
 * dialog.
 */
package assetoptions

import android.view.View
import assets.Asset
import base.PresenterFragment
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogAssetOptionsBinding

/** A dialog with the options of an asset; picking one closes it and opens what was picked. */
class AssetOptionsDialog : PresenterFragment<AssetOptionsPm, DialogAssetOptionsBinding>(R.layout.dialog_asset_options) {

    override fun providePresenter(): AssetOptionsPm {
        @Suppress("DEPRECATION")
        val asset = requireArguments().getParcelable<Asset>(ARG_ASSET)!!
        // The Provider is passed, not the repository, so the repository is fetched only when a
        // Tron click calls get().
        return AssetOptionsPm(asset, App.appComponent.walletRepositoryProvider)
    }

    override fun bindingFactory(): (View) -> DialogAssetOptionsBinding = DialogAssetOptionsBinding::bind

    override fun bindPresenter(presenter: AssetOptionsPm) {
        binding.assetOptionsTitle.text = presenter.asset.name
        binding.assetOptionsInfo.setOnClickListener { presenter.infoClicks.accept(Unit) }
        // Visibility is set once per bind from the category, so a TOKEN asset hides the add-token
        // row.
        binding.assetOptionsAddToken.visibility = if (presenter.canAddToken) View.VISIBLE else View.GONE
        binding.assetOptionsAddToken.setOnClickListener { presenter.addTokenClicks.accept(Unit) }
        // Only a WALLET-category asset on Network.TRX shows the Tron row.
        binding.assetOptionsTron.visibility = if (presenter.hasTronResources) View.VISIBLE else View.GONE
        binding.assetOptionsTron.setOnClickListener { presenter.tronClicks.accept(Unit) }
        presenter.untilUnbind(presenter.dismiss.subscribe { dismissAllowingStateLoss() })
    }

    companion object {
        private const val ARG_ASSET = "asset"

        /**
         * The key must match the one providePresenter reads.
         */
        fun newInstance(asset: Asset): AssetOptionsDialog = AssetOptionsDialog().withArguments(ARG_ASSET to asset)
    }
}
