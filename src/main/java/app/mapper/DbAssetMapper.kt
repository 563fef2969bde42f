package app.mapper

import app.db.AssetEntity
import app.db.toAsset
import app.portfolio.AssetsSnapshot

/** Makes the rows of the assets table into the assets they describe. */
class DbAssetMapper {
    fun map(entities: List<AssetEntity>): AssetsSnapshot = AssetsSnapshot(entities.map { it.toAsset() })
}
