/*
 * Sends the coin list, fiat currency, timezone and daily send limit to the server in one wallet
 * update.
 */
package app.alerts.data

import app.alerts.AppConfig
import app.settings.dto.CoinItem
import app.settings.dto.ConfigSettings
import app.settings.dto.DailyLimitDto
import app.settings.dto.LimitsDto
import app.settings.dto.UpdateConfigAndLimitsRequest
import java.math.BigDecimal

suspend fun ConfigRepository.sendConfigCoroutine(walletId: String, config: AppConfig, amount: BigDecimal) {
    // `CoinItem` takes its fields in the order sort, id, name.
    val coins = config.coins.map { CoinItem(it.sort, it.id, it.name) }
    // The config's `lang` and `alertFlags` are not sent here.
    val settings = ConfigSettings(coins = coins, fiatCurrency = config.fiatCurrency, timezone = config.timezone)
    configApiService.updateWallet(walletId, UpdateConfigAndLimitsRequest(settings, LimitsDto(send = DailyLimitDto(daily = amount))))
}
