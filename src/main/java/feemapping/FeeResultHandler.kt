package feemapping

import app.alerts.Fee
import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs a fee request; a failed one is reported as the screen's send error and gives no options.
 * [slot] numbers it on the screen.
 */
class FeeResultHandler(val presenter: AmountSendPresenter, val slot: Int) : Function<Single<List<Fee>>, SingleSource<List<Fee>>> {

    override fun apply(request: Single<List<Fee>>): SingleSource<List<Fee>> =
        request.onErrorReturn { error ->
            presenter.onSendError(error)
            emptyList()
        }
}
