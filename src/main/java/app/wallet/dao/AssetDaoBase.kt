package app.wallet.dao

import assets.AssetWithAppearance
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the assets table joined with asset_appearance; AssetDaoImpl runs its queries.
 * A null filter argument switches that filter off.
 */
abstract class AssetDaoBase {

    abstract suspend fun getAssetById(assetId: String): AssetWithAppearance?

    abstract suspend fun searchAssets(filter: String, chainId: Long?, query: String?): List<AssetWithAppearance>

    abstract suspend fun getEvmChainIds(): List<Long>

    abstract fun observeCoinAssets(query: String?, chainId: Long?): Flow<List<AssetWithAppearance>>

    abstract fun observeEvmAssetsByCategory(filter: String): Flow<List<AssetWithAppearance>>

    /** The coins of one chain (or of every chain when [chainId] is null), filtered by contract. */
    fun observeByChainId(query: String?, chainId: Long?): Flow<List<AssetWithAppearance>> =
        observeCoinAssets(query, chainId)
}
