package app.assetdetail

import io.reactivex.rxjava3.core.Observable

/** The prices of the screen's asset. */
interface PriceService {
    val prices: PriceFeed

    /** The day's prices and exchange rate, again each time they change. */
    interface PriceFeed {
        fun observe(): Observable<PriceState>
    }
}
