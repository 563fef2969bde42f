package connection

import app.home.ui.MainPm
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The first connection state: online gives false (nothing to reload); offline waits until the
 * device is online again and then gives true, so the feed reloads.
 */
class ConnectionStateMapper(val pm: MainPm, val id: Int) : Function<Boolean, SingleSource<Boolean>> {
    override fun apply(connected: Boolean): SingleSource<Boolean> =
        if (connected) Single.just(false)
        else pm.connectionInteractor.connectionRepository.observeConnection().filter { it }.firstOrError().map { true }
}
