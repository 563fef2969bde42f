package mapper

import app.alert.BalanceAlertItemResponseModel
import app.alerts.AssetId
import app.number.DecimalParser
import app.util.DateTimeMapper
import currency.FiatCurrency
import model.BalanceAlert
import java.math.BigDecimal

/** A balance alert as the server sends it, as the app's [BalanceAlert]. */
class BalanceAlertAssetEntityMapper(private val dateTimeMapper: DateTimeMapper) {

    /** [fiatCurrencies] give the alert's currency; an unparsable target price becomes zero. */
    fun map(from: BalanceAlertItemResponseModel, fiatCurrencies: List<FiatCurrency>): BalanceAlert = BalanceAlert(
        id = from.id.orEmpty(),
        walletId = from.walletId,
        assets = from.assets.orEmpty(),
        totalBalance = from.totalBalance,
        targetPrice = from.targetPrice?.let { DecimalParser.parse(it) } ?: BigDecimal.ZERO,
        startingPrice = from.startingPrice,
        fiatCode = from.fiat,
        fiat = fiatCurrencies.firstOrNull { it.code == from.fiat },
        notifications = AssetId(from.notifications?.push ?: false),
        createdAt = from.createdAt?.let { dateTimeMapper.parse(it).toEpochMillis() } ?: 0L,
    )
}
