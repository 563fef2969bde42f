package app.fallback

import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

/** A failed load of the start flags counts as no news: an empty wrapper. */
class FallbackMapper : Function<Throwable, EventWrapper<*>> {
    override fun apply(error: Throwable): EventWrapper<*> = EventWrapper.empty<Any>()
}
