package app.wallets

import func.ThrowingConsumer

/**
 * Passed as onError so failures skip RxJava's default error handling.
 */
object IgnoreErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are intentionally ignored.
    }
}
