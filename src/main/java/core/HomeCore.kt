package core

import io.reactivex.rxjava3.core.Observable

/** The user's settings, read from storage by [load] before the home feed subscribes. */
interface UserSettings {
    suspend fun load()
}

/** Whether the device is online. */
interface ConnectionInteractor {
    val connectionRepository: ConnectionRepository

    interface ConnectionRepository {
        /** True while the device is connected; the current state first. */
        fun observeConnection(): Observable<Boolean>
    }
}
