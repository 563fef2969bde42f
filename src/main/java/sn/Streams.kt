@file:JvmName("Streams")

package sn

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** [source] with each value mapped by [mapper]. */
fun <T : Any, R : Any> g_2(source: Observable<T>, mapper: Function<in T, out R>): Observable<R> = source.map(mapper)

/** [source] with each value turned into the result of the Single [mapper] gives for it. */
fun <T : Any, R : Any> h_2(source: Observable<T>, mapper: Function<in T, out SingleSource<out R>>): Observable<R> =
    source.flatMapSingle(mapper)
