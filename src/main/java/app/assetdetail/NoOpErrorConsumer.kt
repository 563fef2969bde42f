/*
 * Error consumer that drops every throwable it receives without reporting it.
 */
package app.assetdetail

import func.ThrowingConsumer

object NoOpErrorConsumer : ThrowingConsumer<Throwable> {

    override fun accept(throwable: Throwable) {}
}
