package app.session

import android.content.SharedPreferences
import app.session.params.ConnectionParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

/** The session of the user's connected account: asks the account server for one and keeps its token. */
class SessionStore(
    private val api: AccountApi,
    private val preferences: SharedPreferences,
) {

    /** The server's answer to connecting with [params]. */
    fun connect(params: ConnectionParams): Single<Response<AccountSession>> = api.connect(params)

    /** Keeps [token] as the connected account's session. */
    fun save(token: String): Completable = Completable.fromAction {
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    companion object {
        const val KEY_TOKEN = "account_session_token"
    }
}
