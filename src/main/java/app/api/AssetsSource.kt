package app.api

import app.exchange.params.AssetParams
import io.reactivex.rxjava3.core.Single

/** Where a screen gets the asset and chain of a wallet or asset id, for its analytics events. */
interface AssetsSource {
    /** The asset and chain of the wallet or asset with [id]. */
    fun fetch(id: String): Single<AssetParams>
}
