/*
 * Turns each item into a Single that emits that item once the latest values of source and
 * scheduler are both true.
 */
package app.rx.combine

class ConditionalMapper(
    val source: io.reactivex.rxjava3.core.Observable<*>,
    val scheduler: io.reactivex.rxjava3.core.Observable<*>
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Single<*>> {
    override fun apply(obj: Any): io.reactivex.rxjava3.core.Single<*> {
        val mapped = io.reactivex.rxjava3.core.Observable.combineLatest(source, scheduler, BothTrueCombiner)
            .filter(IsTruePredicate)
            .map { obj }
        // If the combined stream completes with no true pair, firstOrError fails with
        // NoSuchElementException.
        return mapped.firstOrError()
    }
}
