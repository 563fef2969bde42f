/*
 * Consumer that receives an error value and discards it silently.
 */
package app.exchange3

import func.ThrowingConsumer

object ThrowableConsumerF : ThrowingConsumer<Any> {
    // Errors are ignored.
    override fun accept(error: Any) {
    }
}
