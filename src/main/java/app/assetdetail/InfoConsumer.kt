/*
 * Stores each accepted value, cast to Disposable, in the view model's balanceDisposable field.
 */
package app.assetdetail

import func.ThrowingConsumer
import io.reactivex.rxjava3.disposables.Disposable

class InfoConsumer<T>(val viewModel: AssetDetailViewModel) : ThrowingConsumer<T> {

    override fun accept(it: T) {
        viewModel.balanceDisposable = it as Disposable
    }
}
