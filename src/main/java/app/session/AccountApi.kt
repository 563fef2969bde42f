package app.session

import app.session.params.ConnectionParams
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The account server (on the app's API): logs an account in and answers with its session. */
interface AccountApi {

    @POST("account/connect")
    fun connect(@Body params: ConnectionParams): Single<Response<AccountSession>>
}

/** The server's session of a connected account. */
data class AccountSession(val token: String)

/** The server refused the e-mail and password (HTTP 401 or 403). */
class AccountAuthException(val code: Int) : Exception("The account server refused the credentials ($code)")
