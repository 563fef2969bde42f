package usecases

import app.db.AssetEntity
import io.reactivex.rxjava3.functions.Function

/** How many assets the device keeps. */
object AssetTotalsMapper : Function<List<AssetEntity>, Int> {
    override fun apply(assets: List<AssetEntity>): Int = assets.size
}
