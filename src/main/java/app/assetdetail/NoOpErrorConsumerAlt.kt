/*
 * Error consumer that discards each throwable, the same as NoOpErrorConsumer.
 */
package app.assetdetail

import func.ThrowingConsumer

object NoOpErrorConsumerAlt : ThrowingConsumer<Throwable> {

    override fun accept(throwable: Throwable) {}
}
