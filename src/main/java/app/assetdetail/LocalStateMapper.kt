package app.assetdetail

import app.chart.ChartData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import result.DataState

/** While a load runs (the local state is true) the chart's states as they come; else its current one. */
class LocalStateMapper(val viewModel: AssetDetailViewModel) : Function<Boolean, ObservableSource<DataState<ChartData>>> {
    @Throws(Exception::class)
    override fun apply(loading: Boolean): ObservableSource<DataState<ChartData>> =
        if (loading) viewModel.dataStateSubject.hide() else Observable.just(viewModel.dataStateSubject.value!!)
}
