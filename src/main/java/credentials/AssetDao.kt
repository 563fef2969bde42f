package credentials

import app.db.AssetEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/** Reads and writes the assets table. */
interface AssetDao {
    /** All stored assets, again on every change. */
    fun fetchAll(): Flowable<List<AssetEntity>>

    /** All stored assets, now. */
    fun getAll(): List<AssetEntity>

    /** All stored assets once. */
    val assets: Single<List<AssetEntity>>

    fun observe(credentialId: Int, assetId: String): Flowable<List<AssetEntity>>

    /** The assets stored under [key] (an asset id or a contract address). */
    fun observeByKey(key: String): Flowable<List<AssetEntity>>

    /** The assets of a family and category, e.g. ("trx", "coin"), for one credential or all (null). */
    fun observeByFamily(credentialId: Int?, family: String, category: String): Flowable<List<AssetEntity>>

    fun observeAsset(id: String): Flow<AssetEntity?>

    fun loadAll(ids: List<String>): Single<List<AssetEntity>>

    /** Stores [asset]; an asset already stored (by id) keeps its row. */
    fun insert(asset: AssetEntity): Completable
}
