/*
 * Swallows every throwable, without logging or rethrowing.
 */
package app.feed

import func.ThrowingConsumer

object DefaultErrorConsumer : ThrowingConsumer<Throwable> { override fun accept(it: Throwable) {} }
