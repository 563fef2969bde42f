package internalfunctions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** The shared do-nothing callbacks of a subscription. */
object FunctionConstants {
    @JvmField val emptyConsumer: Consumer<Any> = Functions.emptyConsumer()

    @JvmField val emptyAction: Action = Functions.EMPTY_ACTION

    /** An error nobody expects: it goes to RxJava's global handler. */
    @JvmField val errorNotImplemented: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
