/*
 * Emits on the host's action events when a wallet's sync ends, whether it is done or failed.
 * Update and partial progress emit only when the progress filter matches the model's wallet, and
 * any other progress state is ignored.
 */
package app.assetdetail

import base.BasePresenter
import func.ThrowingConsumer
import sync.SyncProgress

class SyncProgressRefreshConsumer<T>(val host: AssetDetailViewModel) : ThrowingConsumer<Any?> {
    override fun accept(obj: Any?) {
        val model = obj as SyncProgressWalletModel
        val syncProgress = model.syncProgress
        if (syncProgress is SyncProgress.Done || syncProgress is SyncProgress.Failed) {
            BasePresenter.emit(this.host.actionEvents)
        } else if (syncProgress is SyncProgress.Update) {
            if (syncProgress.filter.isMatch(model.wallet)) {
                BasePresenter.emit(this.host.actionEvents)
            }
        } else if (syncProgress is SyncProgress.Partial && syncProgress.filter.isMatch(model.wallet)) {
            BasePresenter.emit(this.host.actionEvents)
        }
    }
}
