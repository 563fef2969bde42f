package app.transfer

import io.reactivex.rxjava3.functions.Consumer
import settings.SettingsStore
import sync.request.SyncRequest

/** Starts the sync an event (a balance or a transaction event) asks for on [scheduler]. [id] tells the users apart. */
class SyncStarter(val scheduler: SettingsStore, val id: Int) : Consumer<SyncRequest> {
    override fun accept(request: SyncRequest) = scheduler.syncNow(SyncRequest.Callback(request))
}
