package app.util

import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper

/** A relay holding [value] as an optional (an empty one for null), to begin with. */
fun <T : Any> optionalRelay(value: T?): BehaviorRelay<EventWrapper<T>> = BehaviorRelay.createDefault(EventWrapper(value))
