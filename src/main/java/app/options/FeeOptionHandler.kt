package app.options

import app.fee.FeeViewModel
import io.reactivex.rxjava3.core.Observable

/** Whether a fee may be confirmed (false while the balance can't pay it): passed to the view model's fee switch. */
class FeeOptionHandler(val viewModel: FeeViewModel, val kind: Int) : (Observable<Boolean>) -> Any? {
    override fun invoke(enabled: Observable<Boolean>): Any? = enabled.doOnNext { viewModel.feeEnabledRelay.accept(it) }
}
