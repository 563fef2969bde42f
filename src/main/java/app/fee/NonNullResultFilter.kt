/*
 * Predicate that passes only event wrappers holding a non-null value.
 */
package app.fee

import common.EventWrapper
import func.ThrowingPredicate

val NonNullResultFilter = ThrowingPredicate<EventWrapper<Any>> { it.value != null }
