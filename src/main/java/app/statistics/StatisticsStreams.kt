package app.statistics

import currency.FiatCurrency
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import items.StatisticPeriodUiModel
import org.reactivestreams.Publisher

// The stream step the statistics presenter calls for its rows.

/** The rows built by [mapper] for each selected fiat currency; a new currency drops the rows of the one before. */
internal fun Flowable<FiatCurrency>.switchMapRows(mapper: Function<FiatCurrency, Any>): Flowable<List<StatisticPeriodUiModel>> =
    switchMap {
        @Suppress("UNCHECKED_CAST")
        mapper.apply(it) as Publisher<List<StatisticPeriodUiModel>>
    }
