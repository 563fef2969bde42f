package model

import app.alerts.AssetId
import currency.FiatCurrency
import java.math.BigDecimal

/**
 * A balance alert of wallet [walletId]: notify the user when the balance of [assets] (or the
 * wallet's whole balance when [totalBalance]) reaches [targetPrice] in the fiat [fiatCode]
 * ([fiat] when the app knows that currency). [notifications] says whether it pushes a message.
 */
data class BalanceAlert(
    val id: String,
    val walletId: String?,
    val assets: List<String>,
    val totalBalance: Boolean,
    val targetPrice: BigDecimal,
    val startingPrice: Double?,
    val fiatCode: String?,
    val fiat: FiatCurrency?,
    val notifications: AssetId,
    val createdAt: Long,
)
