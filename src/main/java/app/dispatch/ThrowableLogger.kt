/*
 * A single shared consumer that receives throwables and discards each one.
 */
package app.dispatch

import func.ThrowingConsumer

object ThrowableLogger : ThrowingConsumer<Throwable> {

    // Errors are ignored.
    override fun accept(t: Throwable) {
    }

}
