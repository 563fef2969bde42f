/*
 * Takes a Disposable, as given on subscribing, ignores it and sets loadingState true;
 * LocalStateConsumer later sets it from the chart state.
 */
package app.assetdetail

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Shows the loader as the refresh starts. */
class LoadingSubscribeConsumer(val viewModel: AssetDetailViewModel) : Consumer<Disposable> {
    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        viewModel.loadingState.update(true)
    }
}
