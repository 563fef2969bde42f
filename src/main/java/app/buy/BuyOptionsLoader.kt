package app.buy

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** Loads what the buy screen offers: providers, assets, countries and payment methods, and a quote. */
interface BuyOptionsLoader {
    val repository: Repository
    val quoteService: QuoteService

    /** Takes the [options] loaded for the picked provider and asset; gives what the screen shows. */
    fun loaded(options: BuyOptions): Single<Any>

    /** The buy server's lists. */
    interface Repository {
        fun providers(): Flowable<List<Any>>
        fun assets(): Flowable<List<Any>>
        fun countries(): Flowable<List<Any>>
        fun paymentMethods(): Flowable<List<Any>>
    }

    /** The buy server's quotes. */
    interface QuoteService {
        /** The quote for buying the asset [assetCode]; [fixed]: at a fixed rate. */
        fun quote(assetCode: String, fixed: Boolean): Single<Any>
    }
}

/** The buy screen's lists and quote, with the provider and asset the user picked. */
data class BuyOptions(
    val providers: List<Any>,
    val assets: List<Any>,
    val countries: List<Any>,
    val paymentMethods: List<Any>,
    val quote: Any,
    val selectedProvider: Any?,
    val selectedAsset: Any?
)
