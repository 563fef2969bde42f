package app.assetdetail

import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal

/** The current fiat price of an asset, each time it changes. */
interface AssetPriceProvider {
    fun observePrice(assetId: String): Observable<BigDecimal>
}
