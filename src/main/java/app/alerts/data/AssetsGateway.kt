package app.alerts.data

import app.db.toAsset
import assets.Asset
import credentials.AssetDao
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Provider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable

/**
 * The assets the app knows (the assets table), as the app's [Asset]s. The table is taken from
 * [dataStore] when an asset is first observed, so the gateway can be made before the database.
 */
class AssetsGateway(private val dataStore: Provider<AssetDao>) {

    constructor(dataStore: AssetDao) : this(Provider { dataStore })

    /** The asset with the id [id], again whenever its row changes; nothing while there is no such row. */
    fun observeById(id: String): Flowable<Asset> = Flowable.defer {
        dataStore.get().observeAsset(id).filterNotNull().map { it.toAsset() }.asFlowable()
    }

    // -- the statistics count the stored assets
    /** Every stored asset row, again on every change of the table. */
    fun observeAssets(): Flowable<List<app.db.AssetEntity>> = Flowable.defer { dataStore.get().fetchAll() }
}
