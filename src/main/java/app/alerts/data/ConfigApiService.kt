package app.alerts.data

import app.settings.dto.PushConfigRequest
import app.settings.dto.UpdateConfigAndLimitsRequest
import app.settings.dto.WalletConfigResponse
import app.settings.dto.WalletIdRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The config server's endpoints for a wallet's settings, push flags and daily limits. */
internal interface ConfigApiService {
    @GET("wallets/{wallet_id}")
    suspend fun getWallet(@Path("wallet_id") walletId: String): WalletConfigResponse

    /** Registers a wallet the server does not know yet. */
    @POST("wallets")
    suspend fun createWallet(@Body body: WalletIdRequest): WalletConfigResponse

    /** Sets which alerts send a push message. */
    @PUT("wallets/{wallet_id}")
    fun updateWallet(@Path("wallet_id") walletId: String, @Body body: PushConfigRequest): Completable

    /** Sets the configuration and the daily limits. */
    @PUT("wallets/{wallet_id}")
    suspend fun updateWalletSuspend(@Path("wallet_id") walletId: String, @Body body: UpdateConfigAndLimitsRequest)
}
