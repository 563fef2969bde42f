package gateway

import io.reactivex.rxjava3.core.Completable

/** Tells the server which push token reaches the user's wallet, or that it no longer does. */
interface PushTokenGateway {
    fun registerPushToken(pushToken: String): Completable

    fun unregisterPushToken(pushToken: String): Completable
}
