/*
 * Model of one buy order that BuyOrderCombiner turns into a stored transaction: From holds the
 * paid fiat side and To the bought asset, matched to stored assets by assetId.
 */
package app.buy

import app.alerts.Fee

class BuyOrder(
    val source: From,
    val target: To,
    val type: String,
    val rate: String,
    val fee: Fee,
    val createdAt: String,
    val orderId: String,
    val status: String
) {
    data class From(
        val currency: String,
        val amount: String,
        val amountUsd: String,
        val fiatPurchaseIcon: String?,
        val fiatPurchaseSymbol: String?
    )

    data class To(
        val assetId: String,
        val shortName: String,
        val amount: String,
        val amountUsd: String?
    )
}
