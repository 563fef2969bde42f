package app.assetdetail

import assets.Asset
import io.reactivex.rxjava3.core.Maybe

/** The assets the app knows. */
interface AssetRepository {
    /** The asset [assetId], or nothing when it is unknown. */
    fun getAsset(assetId: String): Maybe<Asset>
}
