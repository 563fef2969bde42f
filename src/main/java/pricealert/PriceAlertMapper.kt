/*
 * Builds an Alert from a price-alert server response and resolves its fiat code against a currency
 * list the caller supplies.
 */
package pricealert

import app.alerts.Alert
import app.alerts.AssetId
import currency.FiatCurrency
import app.notification.NotificationMapper
import app.notification2.PriceAlertResponse
import app.util.DateTimeMapper
import app.number.DecimalParser
import java.math.BigDecimal

class PriceAlertMapper(
  private val dateTimeMapper: DateTimeMapper,
  private val notificationMapper: NotificationMapper
) {

  /**
   * Throws NoSuchElementException if no entry in fiatCurrencies matches the response's fiat code;
   * an unparseable target price becomes zero and a missing starting price becomes 0.0.
   */
  fun toPriceAlert(from: PriceAlertResponse, fiatCurrencies: List<FiatCurrency>): Alert {
    return Alert(
      id = AssetId(from.notifications.push),
      assetId = from.asset,
      alertId = from.id,
      createdAt = dateTimeMapper.parse(from.createdAt).toEpochMillis(),
      targetPrice = DecimalParser.parse(from.targetPrice) ?: BigDecimal.ZERO,
      startingPrice = from.startingPrice ?: 0.0,
      walletId = from.walletId,
      fiat = fiatCurrencies.first { it.code == from.fiat }
    )
  }
}
