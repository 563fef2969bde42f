/*
 * Maps an Event to a Single, choosing the path by kind. Kind 1 zips a feature flag for the event's
 * asset with rates, balances, limits and cached data, and combines them with a Combiner built on b
 * and c. Any other kind reuses the event value when its flag is set and otherwise loads a quote.
 */
package app.wallet6

import app.cache.ExchangeCache
import app.event.Event
import app.exchange.Combiner
import app.exchange.ExchangeConfig
import app.buy2.ExchangeViewModel
import app.info.Info
import app.market.ExchangeItem
import app.swap3.QuoteService
import app.rx.source.SourceToSingle
import wallet.Wallet
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single

class RxChainMapper(val kind: Int, val a: Any?, val b: Any?, val c: Any?) :
    ThrowingFunction {
    @Throws(Throwable::class)
    override fun apply(it: Any?): Any {
        return when (kind) {
            1 -> {
                return with(it as Event) {
                    with(a as ExchangeViewModel) {
                        Single.zip(
                            featureFlags.get((value!! as ExchangeItem).asset.assetId),
                            SourceToSingle(settings.loadRates()),
                            SourceToSingle(settings.loadBalances()),
                            SourceToSingle(settings.loadLimits()),
                            SourceToSingle(cache.load()),
                            Combiner(b as ExchangeConfig, c as ExchangeCache)
                        )
                    }
                }
            }

            else -> {
                with(it as Event) {
                    if (flag) {
                        // A set flag with a null value throws at the !! rather than falling back
                        // to loading.
                        Single.just(value!!)
                    } else QuoteService.load(b as Wallet, c as Info, a as QuoteService)
                }
            }
        }
    }
}
