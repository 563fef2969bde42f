package app.alerts.data

class WalletCredentialLookup(
    val repository: PushTokenRepository,
    val pushToken: String
) : io.reactivex.rxjava3.functions.Function<String, Any> {

    /**
     * Unregisters this push token for the wallet id passed in.
     */
    override fun apply(t: String): Any {
        return repository.pushTokenApi.unregisterPushToken(t, pushToken)
    }
}
