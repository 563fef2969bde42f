/*
 * Takes any Throwable and returns normally, with nothing logged or rethrown.
 */
package app.assetdetail

import func.ThrowingConsumer

object ThrowableConsumer : ThrowingConsumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        // Errors are ignored.
    }
}
