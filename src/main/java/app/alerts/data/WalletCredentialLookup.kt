/*
 * Deletes the push token for the wallet id it receives and returns the API's completable;
 * unregisterPushToken uses it after resolving the wallet id.
 */
package app.alerts.data

class WalletCredentialLookup(
    val repository: PushTokenRepository,
    val pushToken: String
) : io.reactivex.rxjava3.functions.Function<String, io.reactivex.rxjava3.core.CompletableSource> {

    override fun apply(t: String): io.reactivex.rxjava3.core.CompletableSource {
        return repository.pushTokenApi.deleteToken(t, pushToken)
    }
}
