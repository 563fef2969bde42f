/*
 * Receives throwables and ignores them completely, with no output or change of state.
 */
package app.send2

import func.ThrowingConsumer

object NoOpErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {}
}
