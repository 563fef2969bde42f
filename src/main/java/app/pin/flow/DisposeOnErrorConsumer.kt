/*
 * Logs an error and then cancels the view model's timeout subscription.
 */
package app.pin.flow

import func.ThrowingConsumer
import logging.AppLogger

class DisposeOnErrorConsumer(private val viewModel: PinViewModel) : ThrowingConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.logError(throwable)
        // A null timeoutDisposable skips the dispose.
        viewModel.timeoutDisposable?.dispose()
    }
}
