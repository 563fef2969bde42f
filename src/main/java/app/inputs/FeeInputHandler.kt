package app.inputs

import app.fee.FeeViewModel
import app.units.FeeUnit
import io.reactivex.rxjava3.core.Observable

/** The min action: picks the cheapest level offered (the custom level's empty entry is no price). */
class FeeInputHandler(val viewModel: FeeViewModel, val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(clicks: Observable<Unit>): Any? = clicks.doOnNext {
        viewModel.repository.feeOptionsRelay.value?.filter { it.unit != FeeUnit.CUSTOM }?.minByOrNull { it.amount() }?.let { viewModel.feeRelay.accept(it) }
    }
}
