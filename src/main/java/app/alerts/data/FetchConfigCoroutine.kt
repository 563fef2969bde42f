/*
 * Loads the wallet config for a user, creating the wallet on the server when none exists yet. It
 * then turns the response into an `AppConfig` with local defaults.
 */
package app.alerts.data

import android.icu.util.TimeZone
import app.alerts.AppConfig
import app.alerts.ConfigFlags
import app.alerts.ConfigItem
import app.errors2.NotFoundException
import app.settings.dto.WalletIdRequest
import java.util.Locale

suspend fun ConfigRepository.fetchConfigCoroutine(userId: String): AppConfig {
    // Only `NotFoundException` leads to `createWallet`. Any other error propagates.
    val wallet = try {
        configApiService.getWallet(userId)
    } catch (e: NotFoundException) {
        configApiService.createWallet(WalletIdRequest(walletId = userId))
    }
    // Missing `data`, `coins` or a coin `id` throws NullPointerException. Coins without a sort
    // value get 999, and each push flag becomes false when `pushes` is null.
    val data = wallet.data!!
    return AppConfig(
        coins = data.coins!!.map { ConfigItem(it.id!!, it.name, it.sort ?: 999) },
        alertFlags = ConfigFlags(wallet.pushes?.transaction == true, wallet.pushes?.purchase == true, wallet.pushes?.exchange == true),
        fiatCurrency = data.fiatCurrency ?: "USD",
        timezone = data.timezone ?: TimeZone.getDefault().displayName,
        lang = data.lang ?: Locale.getDefault().toLanguageTag()
    )
}
