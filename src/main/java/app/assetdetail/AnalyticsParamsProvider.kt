package app.assetdetail

import io.reactivex.rxjava3.core.Single

/** The analytics parameters of an asset: its ticker and its chain's code. */
class AnalyticsParamsProvider(private val assetRepository: AssetRepository) {
    /** Fails with NoSuchElementException when the asset is unknown. */
    fun get(assetId: String): Single<AnalyticsParams> =
        assetRepository.getAsset(assetId).toSingle().map { AnalyticsParams(it.shortName, it.blockchain.code) }
}
