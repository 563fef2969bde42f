package assetnetwork

import androidx.core.os.bundleOf
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel
import io.reactivex.rxjava3.core.Single

/**
 * The network selector of the price-alert form: the networks of a coin ("ARGS_MODELS", the
 * AssetNetworkSelectorItemRvModels; "market_view_model" and "crypto_alert" are the coin and the
 * asset chosen so far). The choice goes back as the fragment result [RESULT_KEY] ([RESULT_NETWORK]).
 */
class AssetNetworkSelectorDialog : SelectorDialog<AssetNetworkSelectorItemRvModel>() {

    override val titleRes: Int = R.string.asset_network_selector_title

    override fun source(): Single<List<Row<AssetNetworkSelectorItemRvModel>>> {
        val models = requireArguments().getParcelableArrayList<AssetNetworkSelectorItemRvModel>(ARGS_MODELS)!!
        return Single.just(models.map { Row(it.assetId, it.network, it.name, "", "", it) })
    }

    override fun onChosen(item: AssetNetworkSelectorItemRvModel) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_NETWORK to item))
    }

    companion object {
        const val ARGS_MODELS = "ARGS_MODELS"
        const val RESULT_KEY = "asset_network_selected"
        const val RESULT_NETWORK = "network"
    }
}
