package app.language

import io.reactivex.rxjava3.core.o_2
import rxobservable.CallbackObservable
import app.rx.functions.RxConsumers

/**
 * Wraps each action so emitted values reach a consumer that ignores them.
 */
class LanguageActionTransformer : Function1<o_2<String>, CallbackObservable<String>> {
    override fun invoke(action: o_2<String>): CallbackObservable<String> =
        CallbackObservable(action, LanguageViewModel.NoOpStringConsumer, RxConsumers.defaultAction)
}
