package app.assetdetail

import app.core.Period
import io.reactivex.rxjava3.core.Single

/** The price history of an asset. */
interface AssetHistoryDataSource {
    /** The chart points of [assetId] over [period], oldest first; empty when there is no history. */
    fun load(period: Period, assetId: String): Single<List<Any>>
}
