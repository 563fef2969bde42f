package app.networkselector

import android.content.DialogInterface
import app.networkselector.model.NetworkModel
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import asset.Network
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * Lets the user pick one of the networks ("ARGS_MODELS", an ArrayList of asset.Network) that a
 * scanned address is valid on. The pick goes to [onSelected]; closing the dialog without a pick
 * gives it null.
 */
class NetworkSelectorDialog : SelectorDialog<NetworkModel>() {

    var onSelected: ((NetworkModel?) -> Unit)? = null

    override val titleRes: Int = R.string.asset_network_selector_title

    override fun source(): Single<List<Row<NetworkModel>>> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val networks = requireArguments().getSerializable(ARGS_MODELS) as ArrayList<Network>
        return Single.just(networks.map { Row(it.code, it.name, "", "", "", NetworkModel(it)) })
    }

    override fun onChosen(item: NetworkModel) {
        onSelected?.invoke(item)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onSelected?.invoke(null)
    }

    companion object {
        const val ARGS_MODELS = "ARGS_MODELS"
    }
}
