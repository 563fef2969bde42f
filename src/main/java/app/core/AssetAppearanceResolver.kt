package app.core

import app.assetdetail.WalletsAndAssetsModel
import asset.AssetAppearance

/** How the asset of a wallet screen is drawn: its wallet's appearance, or none when there is no wallet. */
object AssetAppearanceResolver {
    fun resolve(model: WalletsAndAssetsModel): AssetAppearance? = model.wallet?.assetAppearance
}
