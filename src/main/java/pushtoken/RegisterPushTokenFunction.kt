package pushtoken

import app.alerts.data.PushTokenRepository
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Registers [pushToken] for the wallet id it is applied to. [kind] is the variant number the
 * repository passes; every variant registers the token.
 */
class RegisterPushTokenFunction(
    private val kind: Int,
    private val repository: PushTokenRepository,
    private val pushToken: String
) : Function<String, CompletableSource> {
    override fun apply(walletId: String): CompletableSource =
        repository.pushTokenApi.addToken(walletId, pushToken)
}
