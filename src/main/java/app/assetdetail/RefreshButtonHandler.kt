package app.assetdetail

import io.reactivex.rxjava3.core.Observable

/** Each click reloads the chart for the period shown and flashes the refresh indicator. */
class RefreshButtonHandler(val viewModel: AssetDetailViewModel, val variant: Int) : (Observable<Any>) -> Any? {
    override fun invoke(clicks: Observable<Any>): Any? = clicks.doOnNext {
        AssetDetailViewModel.showRefreshFlash(viewModel)
        AssetDetailViewModel.loadChart(viewModel, viewModel.periodChangeSubject.value!!)
    }
}
