/*
 * Takes a pair of an asset list and one extra asset and asks the host's wallet controller to
 * force-refresh all of them, hidden ones included.
 */
package app.assetdetail

import app.bottomnav.ActionAdapter
import assets.Asset
import func.ThrowingConsumer
import rx.RxSchedulers

class AssetsRefreshConsumer<T>(val host: AssetDetailViewModel) : ThrowingConsumer<Any?> {
    override fun accept(obj: Any?) {
        val pair = obj as Pair<*, *>
        val list = pair.first as List<*>
        val asset = pair.second as Asset
        val disposable = RxSchedulers.applySchedulers(this.host.walletController.Builder().apply {
            setAssets((list as Collection<Any>) + listOf(asset))
            forceRefresh = true
            includeHidden = true
        }.build()).subscribe(ActionAdapter(this.host, 3), SilentErrorReporter)
        // The subscription is kept in the host's disposables, so it lives only as long as the
        // host.
        this.host.disposables.add(disposable)
    }
}
