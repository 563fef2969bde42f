package app.async

import app.session.AccountAuthException
import app.session.AccountSession
import app.wallet.sync.WalletSyncRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/**
 * A step of [WalletSyncRepository]'s connection; [kind] 3 reads the account server's answer: its
 * session when the server took the credentials, an [AccountAuthException] when it refused them (401,
 * 403), the HTTP error otherwise.
 */
class RateLimitUseCase(
    val repository: WalletSyncRepository,
    val kind: Int,
) : Function<Response<AccountSession>, SingleSource<AccountSession>> {

    override fun apply(response: Response<AccountSession>): SingleSource<AccountSession> {
        val session = response.body()
        return when {
            response.isSuccessful && session != null -> Single.just(session)
            response.code() == 401 || response.code() == 403 -> Single.error(AccountAuthException(response.code()))
            else -> Single.error(HttpException(response))
        }
    }
}
