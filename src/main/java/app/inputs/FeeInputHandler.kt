package app.inputs

import app.fee.FeeViewModel
import io.reactivex.rxjava3.core.Observable

/** The min action: picks the cheapest option offered. */
class FeeInputHandler(val viewModel: FeeViewModel, val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(clicks: Observable<Unit>): Any? = clicks.doOnNext {
        viewModel.repository.feeOptionsRelay.value?.minByOrNull { it.amount() }?.let { viewModel.feeRelay.accept(it) }
    }
}
