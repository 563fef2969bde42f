package socket

import io.reactivex.rxjava3.core.Observable

/** The server's push socket: one item for each event that tells the app to reload. */
interface SocketInteractor {
    fun observeEvents(): Observable<String>
}
