/*
 * Subscribe hook for chart loading. It resets dataStateSubject to Loading before each new request
 * is made.
 */
package app.assetdetail

import result.DataState
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * 데이터 로딩 상태를 표시하는 Action
 */
class LoadingMarker(val viewModel: AssetDetailViewModel) : Consumer<Disposable> {

    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        viewModel.dataStateSubject.accept(DataState.Loading())
    }
}
