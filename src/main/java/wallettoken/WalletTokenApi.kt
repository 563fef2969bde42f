/*
 * Retrofit interface that adds or removes a token for a wallet by POST or DELETE on
 * wallets/{wallet_id}/ptoken/{token}; each call reports only completion or an error.
 */
package wallettoken

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface WalletTokenApi {
    @POST("wallets/{wallet_id}/ptoken/{token}")
    fun addToken(
        @Path("wallet_id") walletId: String,
        @Path("token") token: String
    ): Completable

    @DELETE("wallets/{wallet_id}/ptoken/{token}")
    fun deleteToken(
        @Path("wallet_id") walletId: String,
        @Path("token") token: String
    ): Completable
}
