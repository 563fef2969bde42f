package app.wallet.model

import assets.Asset

/** What an asset selector row tells of an asset beside it: the coin of the chain a token runs on ([parent]; null for a coin). */
class AssetDetails(val parent: Asset?) {

    companion object {
        /** The details of [asset] among all the [assets] listed. */
        fun from(asset: Asset, assets: List<Asset>): AssetDetails =
            AssetDetails(asset.parentId?.takeIf { it.isNotEmpty() }?.let { id -> assets.firstOrNull { it.id == id } })
    }
}
