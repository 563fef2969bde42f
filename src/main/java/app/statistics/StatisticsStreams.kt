package app.statistics

import currency.FiatCurrency
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import items.StatisticPeriodUiModel
import org.reactivestreams.Publisher

// The stream steps the statistics presenter calls by their short names.

/** The rows built by [mapper] for each selected fiat currency; a new currency drops the rows of the one before. */
internal fun Flowable<FiatCurrency>.k(mapper: Function<FiatCurrency, Any>): Flowable<List<StatisticPeriodUiModel>> =
    switchMap {
        @Suppress("UNCHECKED_CAST")
        mapper.apply(it) as Publisher<List<StatisticPeriodUiModel>>
    }

/** Each value turned by [mapper]. */
internal fun <T : Any, R : Any> Flowable<T>.o(mapper: Function<in T, out R>): Flowable<R> = map(mapper)

/** Each value turned by [mapper]. */
internal fun <T : Any, R : Any> Observable<T>.w(mapper: Function<in T, out R>): Observable<R> = map(mapper)
