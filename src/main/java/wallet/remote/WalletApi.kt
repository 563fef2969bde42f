/*
 * Retrofit interface for two wallet endpoints. Each returns an RxJava Single, which emits the
 * parsed response or an error when subscribed to.
 */
package wallet.remote

import app.account.api.AccountBalanceResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import wallet.request.PublicKeysRequest

/**
 * API для управления кошельком.
 */
interface WalletApi {

    /**
     * walletId and accountId are substituted into the path. The body is serialized by whichever
     * converter the Retrofit instance uses.
     */
    @POST("wallets/v2/{walletId}/{accountId}/update-public-keys")
    fun updatePublicKeys(
        @Path("walletId") walletId: String,
        @Path("accountId") accountId: Int,
        @Body body: PublicKeysRequest
    ): Single<Any>

    /**
     * Returns the current balances for every account of the given wallet as a list.
     */
    @GET("wallets/v2/{walletId}/current-balances")
    fun getCurrentBalances(
        @Path("walletId") walletId: String
    ): Single<List<AccountBalanceResponse>>
}
