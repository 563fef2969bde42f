/*
 * Handles the outcome of an alert update for AlertEditPresenter. Success emits an alert-changed
 * event of type UPDATE, and failure resets the loading state and shows the error.
 */
package app.alerts.edit

import app.alerts.changes.AlertChangeType
import result.OperationResult
import app.events2.ScreenEvent
import app.presentation.property.PropertyExt
import app.rx.functions.ValueConsumer
import app.rx.disposables.DisposableUtils

class AlertUpdateResultConsumer(val presenter: AlertEditPresenter) : ValueConsumer<OperationResult<*>> {

    override fun accept(result: OperationResult<*>) {
        // The stored update subscription is released first, however the request ended.
        DisposableUtils.disposeSafely(presenter.updateDisposable)
        when (result) {
            is OperationResult.Success -> {
                val event = ScreenEvent.AlertChanged(AlertChangeType.UPDATE, presenter.alertRepository)
                PropertyExt.emit(presenter.events, event)
            }
            is OperationResult.Failure -> {
                PropertyExt.set(presenter.isLoading, false)
                presenter.showError(result.error)
            }
        }
    }
}
