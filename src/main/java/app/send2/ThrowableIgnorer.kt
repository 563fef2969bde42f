/*
 * Swallows every Throwable it receives and does nothing with it.
 */
package app.send2

import func.ThrowingConsumer

object ThrowableIgnorer : ThrowingConsumer<Throwable> {

    override fun accept(t: Throwable) {}
}
