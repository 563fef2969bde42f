package app.alerts.data

class WalletCredentialLookup(
    val repository: PushTokenRepository,
    val pushToken: String
) : jn.l_2<String, Any> {

    /**
     * Unregisters this push token for the wallet id passed in.
     */
    override fun apply_2(t: String): Any {
        return repository.pushTokenApi.unregisterPushToken(t, pushToken)
    }
}
