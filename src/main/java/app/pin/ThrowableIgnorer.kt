/*
 * Swallows every throwable it receives and does nothing with it.
 */
package app.pin

import func.ThrowingConsumer

object ThrowableIgnorer : ThrowingConsumer<Throwable> {

    override fun accept(e: Throwable) = Unit
}
