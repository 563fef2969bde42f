/*
 * Registers and unregisters a push token for the current wallet. Both calls take the first wallet
 * id from credentialDao's flow. Then either RegisterPushTokenFunction or WalletCredentialLookup
 * sends the token with it, and the result runs through scheduleCompletable.
 */
package app.alerts.data

import credentials.CredentialDao
import gateway.PushTokenGateway
import pushapi.PushTokenApi
import pushtoken.RegisterPushTokenFunction
import rx.scheduleCompletable
import kotlinx.coroutines.rx3.asFlowable

class PushTokenRepository(
    val pushTokenApi: PushTokenApi,
    val credentialDao: CredentialDao
) : PushTokenGateway {

    override fun registerPushToken(pushToken: String): io.reactivex.rxjava3.core.Completable {
        // If the flow completes with no wallet id, firstOrError fails with NoSuchElementException.
        val walletId = credentialDao.observeWalletId().asFlowable().firstOrError()
        return scheduleCompletable(walletId.flatMapCompletable(RegisterPushTokenFunction(2, this, pushToken)))
    }

    override fun unregisterPushToken(pushToken: String): io.reactivex.rxjava3.core.Completable {
        val walletId = credentialDao.observeWalletId().asFlowable().firstOrError()
        return scheduleCompletable(walletId.flatMapCompletable(WalletCredentialLookup(this, pushToken)))
    }
}
