package app.alerts.data

import credentials.CredentialDao
import gateway.PushTokenGateway
import pushapi.PushTokenApi
import pushtoken.RegisterPushTokenFunction
import rx.scheduleCompletable

class PushTokenRepository(
    val pushTokenApi: PushTokenApi,
    val credentialDao: CredentialDao
) : PushTokenGateway {

    override fun registerPushToken(pushToken: String): on.u_2 {
        // Takes the wallet id from the observed stream, then sends the register call with this
        // token.
        val walletId = pn.l_2(credentialDao.observeWalletId())
        return scheduleCompletable(tn.l_2(walletId, RegisterPushTokenFunction(2, this, pushToken)))
    }

    override fun unregisterPushToken(pushToken: String): on.u_2 {
        // Same wallet lookup as registration, but ends in the unregister call.
        val walletId = pn.l_2(credentialDao.observeWalletId())
        return scheduleCompletable(tn.l_2(walletId, WalletCredentialLookup(this, pushToken)))
    }
}
