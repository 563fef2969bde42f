/*
 * Wraps an observable of strings in a CallbackObservable together with LanguageViewModel's no-op
 * string consumer and RxConsumers.defaultAction.
 */
package app.language

import io.reactivex.rxjava3.core.Observable
import rxobservable.CallbackObservable
import app.rx.functions.RxConsumers

class LanguageActionTransformer : Function1<Observable<String>, CallbackObservable<String>> {
    override fun invoke(action: Observable<String>): CallbackObservable<String> =
        CallbackObservable(action, LanguageViewModel.NoOpStringConsumer, RxConsumers.defaultAction)
}
