package app.asset.data

import app.db.toAsset
import asset.AssetCategory
import assets.Asset
import credentials.AssetDao
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Provider

/** The assets of the app's asset list (the assets table), in the list's order. */
class AssetRepository(private val assets: Provider<AssetDao>) {

    /** The chains' coins, again whenever the list changes (a token's wallet is made under its coin's). */
    fun observeCoins(): Flowable<List<Asset>> = Flowable.defer { assets.get().fetchAll() }.map { list ->
        list.filter { AssetCategory.parse(it.category) == AssetCategory.WALLET }.sortedBy { it.index }.map { it.toAsset() }
    }
}
