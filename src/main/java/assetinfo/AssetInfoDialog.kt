/*
 * Shows an asset in a dialog. providePresenter wraps the parcelled Asset in an AssetInfoPm, and
 * bindPresenter fills the views from it. The close button goes through the presenter, whose
 * dismiss command closes the dialog. The contract and description rows hide when they are empty.
 */
package assetinfo

import android.view.View
import assets.Asset
import base.PresenterFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogAssetInfoBinding

/**
 * A dialog about an asset (argument "asset_data"): its name, ticker, network, contract address and
 * description. Only its close button closes it.
 */
class AssetInfoDialog : PresenterFragment<AssetInfoPm, DialogAssetInfoBinding>(R.layout.dialog_asset_info) {

    /**
     * The "asset_data" argument must hold an Asset, or the !! throws.
     */
    override fun providePresenter(): AssetInfoPm {
        @Suppress("DEPRECATION")
        val asset = requireArguments().getParcelable<Asset>(ARG_ASSET)!!
        return AssetInfoPm(asset)
    }

    override fun bindingFactory(): (View) -> DialogAssetInfoBinding = DialogAssetInfoBinding::bind

    override fun bindPresenter(presenter: AssetInfoPm) {
        val asset = presenter.asset
        binding.assetInfoName.text = asset.name
        binding.assetInfoTicker.text = asset.shortName
        // With no network name, the family code is upper-cased. For example, a Network.TRX coin
        // shows "TRX".
        binding.assetInfoNetwork.text = getString(R.string.asset_info_network, asset.network ?: asset.blockchain.code.uppercase())
        val contract = asset.address
        // A null or empty address hides the row, and its text is still set with "" in place of the
        // address.
        binding.assetInfoContract.visibility = if (contract.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.assetInfoContract.text = getString(R.string.asset_info_contract, contract.orEmpty())
        binding.assetInfoDescription.visibility = if (asset.description.isEmpty()) View.GONE else View.VISIBLE
        binding.assetInfoDescription.text = asset.description
        binding.assetInfoClose.setOnClickListener { presenter.closeClicks.accept(Unit) }
        // untilUnbind ends this subscription on unbind. dismissAllowingStateLoss also closes the
        // dialog after its state is saved.
        presenter.untilUnbind(presenter.dismiss.subscribe { dismissAllowingStateLoss() })
    }

    private companion object {
        const val ARG_ASSET = "asset_data"
    }
}
