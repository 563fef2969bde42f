/*
 * Sends a toggled asset to the asset detail view model: checking it feeds balance requests, and
 * unchecking it feeds price requests.
 */
package app.listeners

import android.widget.CompoundButton
import app.assetdetail.AssetDetailViewModel

class AssetToggleListener(val holder: Holders.Asset, val item: ListItem) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Precondition: item must be a ListItem.Asset and the holder's view model an
            // AssetDetailViewModel.
            val asset = (item as ListItem.Asset).asset
            (holder.viewModelHolder.viewModel as AssetDetailViewModel).balanceRequests
                .consumer().accept(asset)
        } else {
            val asset = (item as ListItem.Asset).asset
            (holder.viewModelHolder.viewModel as AssetDetailViewModel).priceRequests
                .consumer().accept(asset)
        }
    }
}
