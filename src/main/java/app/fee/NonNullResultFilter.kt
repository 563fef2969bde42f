package app.fee

import app.rx.combine.EventWrapper
import func.ThrowingPredicate

/**
 * Passes an event only when its wrapped value is non-null; empty wrappers are dropped.
 */
val NonNullResultFilter = ThrowingPredicate<EventWrapper<Any>> { it.value != null }
