package app.errors

import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

/** Suppresses a stream's error: the stream gives an empty wrapper in its place. */
class ErrorSuppressor : Function<Throwable, EventWrapper<Nothing>> {
    override fun apply(error: Throwable): EventWrapper<Nothing> = EventWrapper.empty()
}
