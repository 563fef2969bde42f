/*
 * Takes a (group, matching picker items) pair and turns it into navigation. It first releases the
 * owner's selection subscription, then branches on how many items match. Several matches open a
 * picker route for the group. One match, or none, marks a single asset as selected and opens that
 * asset's details route.
 */
package app.market

import func.ThrowingConsumer
import groups.AssetGroup
import origin.EntryPoint
import picker.PickerItem
import relays.RelayUtils
import routes.AssetRoute
import rxutil.DisposeUtils

class AssetSelectionConsumer<T>(@JvmField val owner: HomeViewModel) : ThrowingConsumer<Any?> {
    override fun accept(t: Any?) {
        val pair = t as Pair<*, *>
        val group = pair.first as AssetGroup
        val matches = pair.second as List<PickerItem>
        val holder = owner
        // The owner's pending selection subscription is ended before the result is acted on.
        DisposeUtils.dispose(holder.selectionDisposable)

        val size = matches.size
        val nav = holder.navigation
        // For example, three matches go to the picker; one match or an empty list skips it.
        if (size > 1) {
            val entryPoint = EntryPoint.of(group)
            RelayUtils.emit(nav, AssetRoute.Picker(matches, group, entryPoint))
        } else {
            val selection = holder.assetSelection
            if (matches.size == 1) {
                val assetId = matches.first().assetId
                selection.selectedAssetId.accept(assetId)

                val contractAddress = matches.first().assetId
                val entryPoint = EntryPoint.of(group)
                RelayUtils.emit(nav, AssetRoute.Details(contractAddress, group, entryPoint, null))
            } else {
                // With no matches, the group's first asset id is used both for the selection and
                // for the details route.
                val assetIds = group.assetIds
                val assetId = assetIds.first()
                selection.selectedAssetId.accept(assetId)

                val contract = assetIds.first()
                val entryPoint = EntryPoint.of(group)
                RelayUtils.emit(nav, AssetRoute.Details(contract, group, entryPoint, null))
            }
        }
    }
}
