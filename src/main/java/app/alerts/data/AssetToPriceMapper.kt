package app.alerts.data

import app.db.AssetEntity
import app.db.toAsset
import assets.Asset
import io.reactivex.rxjava3.functions.Function

/** The stored asset row as the asset its price history is shown for. */
class AssetToPriceMapper private constructor() : Function<AssetEntity, Asset> {

    override fun apply(entity: AssetEntity): Asset = entity.toAsset()

    companion object {
        @JvmField
        val instance = AssetToPriceMapper()
    }
}
