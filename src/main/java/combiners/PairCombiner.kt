package combiners

import app.alerts.DailyLimit
import currency.FiatCurrency
import io.reactivex.rxjava3.functions.BiFunction

/** Kind 6: the selected currency with the daily send limit, for the set-limits view model. */
class PairCombiner(val kind: Int) : BiFunction<FiatCurrency, DailyLimit, Pair<FiatCurrency, DailyLimit>> {
    override fun apply(currency: FiatCurrency, limit: DailyLimit): Pair<FiatCurrency, DailyLimit> = Pair(currency, limit)
}
