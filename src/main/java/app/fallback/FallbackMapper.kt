package app.fallback

import common.EventWrapper
import io.reactivex.rxjava3.functions.Function

/** A failed load counts as no news: an empty wrapper (the start flags, an explorer page's status). */
class FallbackMapper : Function<Throwable, EventWrapper<*>> {
    override fun apply(error: Throwable): EventWrapper<*> = EventWrapper.empty<Any>()
}
