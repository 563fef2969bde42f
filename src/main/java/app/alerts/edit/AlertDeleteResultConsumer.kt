/*
 * Handles the outcome of an alert delete for AlertEditPresenter. On success it emits an
 * alert-changed event of type DELETE and then a message event. On failure it clears the deleting
 * flag and shows the error.
 */
package app.alerts.edit

import app.alerts.changes.AlertChangeType
import result.OperationResult
import app.events2.ScreenEvent
import app.presentation.property.PropertyExt
import app.rx.functions.ValueConsumer

class AlertDeleteResultConsumer(val presenter: AlertEditPresenter) : ValueConsumer<OperationResult<*>> {

    override fun accept(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success -> {
                PropertyExt.emit(
                    presenter.events,
                    ScreenEvent.AlertChanged(AlertChangeType.DELETE, presenter.alertRepository)
                )
                // 2131951988 is the string resource of the "alert deleted" message
                PropertyExt.emit(presenter.events, ScreenEvent.ShowMessage(2131951988))
            }
            is OperationResult.Failure -> {
                // Clearing isDeleting lets the filters in AlertEditPresenter accept submits and
                // delete taps again.
                PropertyExt.emit(presenter.isDeleting, false)
                presenter.showError(result.error)
            }
        }
    }
}
