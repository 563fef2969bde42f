/*
 * Loads price history for one asset id over a fixed period and turns it into a chart state. It
 * records the period in periodChangeSubject, maps the list through ListToResult, and turns errors
 * into a state from ChartErrorMapper.
 */
package app.assetdetail

import app.chart.ChartData
import result.DataState
import app.core.Period
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * 자산의 주기별 가격 데이터 정보 서비스를 호출한다.
 */
class AssetHistoryLoader(
        val viewModel: AssetDetailViewModel,
        val period: Period
) : Function<String, Single<DataState<ChartData>>> {

    @Throws(Exception::class)
    override fun apply(assetId: String): Single<DataState<ChartData>> {
        viewModel.periodChangeSubject.accept(period)
        return viewModel.assetHistoryDataSource
                .load(period, assetId)
                .map(ListToResult)
                .onErrorReturn(ChartErrorMapper(2))
    }
}
