package server

// Stand-in for the config server behind app.alerts.data.ConfigApiService (the wallet's settings,
// push flags and daily limits). It keeps each wallet's settings as the JSON the requests carry,
// in memory for the life of the process, and answers with what it holds.

import app.alerts.data.ConfigApiService
import app.errors2.NotFoundException
import app.settings.dto.PushConfigRequest
import app.settings.dto.UpdateConfigAndLimitsRequest
import app.settings.dto.WalletConfigResponse
import app.settings.dto.WalletIdRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import java.util.Locale
import java.util.TimeZone

internal class ConfigServerStandIn : ConfigApiService {

    private val gson = Gson()

    /** Each wallet's settings, by wallet id, as the server stores them. */
    private val wallets = HashMap<String, JsonObject>()

    override suspend fun getWallet(walletId: String): WalletConfigResponse = synchronized(wallets) {
        val wallet = wallets[walletId] ?: throw NotFoundException("Wallet $walletId not found")
        gson.fromJson(wallet, WalletConfigResponse::class.java)
    }

    /** A new wallet starts with no coins, US dollars, the device's time zone and language, and every push on. */
    override suspend fun createWallet(body: WalletIdRequest): WalletConfigResponse = synchronized(wallets) {
        val walletId = gson.toJsonTree(body).asJsonObject.get("id").asString
        val configuration = JsonObject().apply {
            add("coins", gson.toJsonTree(emptyList<Any>()))
            addProperty("fiat_currency", "USD")
            addProperty("timezone", TimeZone.getDefault().id)
            addProperty("lang", Locale.getDefault().toLanguageTag())
        }
        val pushes = JsonObject().apply {
            addProperty("transaction", true)
            addProperty("purchase", true)
            addProperty("exchange", true)
        }
        val wallet = JsonObject().apply {
            add("configuration", configuration)
            add("pushes", pushes)
        }
        wallets[walletId] = wallet
        gson.fromJson(wallet, WalletConfigResponse::class.java)
    }

    override fun updateWallet(walletId: String, body: PushConfigRequest): Completable = Completable.fromAction {
        synchronized(wallets) {
            val wallet = wallets[walletId] ?: throw NotFoundException("Wallet $walletId not found")
            wallet.add("pushes", gson.toJsonTree(body).asJsonObject.get("pushes"))
        }
    }

    override suspend fun updateWalletSuspend(walletId: String, body: UpdateConfigAndLimitsRequest) {
        synchronized(wallets) {
            val wallet = wallets[walletId] ?: throw NotFoundException("Wallet $walletId not found")
            val request = gson.toJsonTree(body).asJsonObject
            wallet.add("configuration", request.get("configuration"))
            wallet.add("limits", request.get("limits"))
        }
    }
}
