/*
 * Builds rows for an exchange whose order is a SecondOrder. It computes fee amounts and a rate
 * from the details and picks the inherited row builder for the order's state.
 */
package app.ui.transactions

import app.list.ListItem
import exchange.ExchangeDetails
import exchange.OrderState
import option.ExchangeAmounts
import option.SecondOrder
import resources.ResourcesRepository
import java.math.RoundingMode

class SecondRowsMapper(
    val repository: ResourcesRepository,
    exchangeRowBuilder: ExchangeRowBuilder
) : OrderRowsMapper<SecondOrder>(repository, exchangeRowBuilder) {
    override fun buildRows(model: ExchangeDetails): List<ListItem> {
        val rate = model.rate
        val feeAmount = rate.from.value().amount()
        // The fiat fee multiplies the source amount by the target exchange rate, for example 2 ×
        // 30 = 60.
        val fiatFeeAmount = rate.from.value().amount().multiply(rate.to.exchangeRate)
        val exchangeAmounts = ExchangeAmounts(rate.to.currencyCode, model.address, feeAmount, fiatFeeAmount)
        // Details carrying any other order type throw ClassCastException here.
        val orderState = model.order as SecondOrder
        // The rate is amount over price, kept to the currency's decimals and rounded toward
        // positive infinity. For example, 5 / 3 at 4 decimals is 1.6667. A zero price throws
        // ArithmeticException.
        val divide = orderState.amount.divide(orderState.price, model.currency.decimals(), RoundingMode.CEILING)
        // Every state receives the order amount as the output amount, and Completed also forwards
        // its state so the status rows can branch.
        return when (val state = model.state) {
            is OrderState.Ready -> {
                buildConfirmedRows(model, orderState.amount, exchangeAmounts, divide)
            }
            is OrderState.Loading -> {
                buildLoadingRows(model, orderState.amount, exchangeAmounts, divide)
            }
            is OrderState.Success -> {
                buildSuccessRows(model, orderState.amount, exchangeAmounts, divide)
            }
            is OrderState.Completed -> {
                buildStatusRows(state, model, orderState.amount, exchangeAmounts, divide)
            }
        }
    }
}
