/*
 * Handles the outcome of creating an alert for AlertCreatePresenter. It first ends the loading
 * subscription. On success it emits a success message and an ADD route. On failure it reports the
 * error, clears the loading flag and shows the error through handleError.
 */
package app.alerts.edit

import alerts.BackupFlow
import app.alerts.Alert
import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Consumer
import result.OperationResult
import app.rx.disposables.DisposableUtils
import io.noone.androidwallet.R

class ResultConsumer(
    private val presenter: AlertCreatePresenter,
) : Consumer<OperationResult<Alert>> {

    override fun accept(result: OperationResult<Alert>) {
        DisposableUtils.disposeSafely(presenter.loadingDisposable)

        when (result) {
            is OperationResult.Success<Alert> -> {
                presenter.events.emit(ScreenEvent.IconValue(R.string.action_success_basic))
                // In onCreate's event handler, FlowRouted triggers store, which runs BackContrast
                // and so emits the back events that close the screen.
                presenter.events.emit(ScreenEvent.FlowRouted(BackupFlow.ADD, presenter.alertRepository))
            }
            is OperationResult.Failure<Alert> -> {
                result.error.report()

                presenter.loading.set(false)
                presenter.handleError(result.error)
            }
        }
    }
}
