/*
 * Maps any Throwable to an empty list, so the error is dropped.
 */
package app.wallet10

import func.ThrowingFunction

val ErrorToEmptyMapper2 = ThrowingFunction<Throwable, Any> { emptyList<Any>() }
