/*
 * Builds rows for an exchange whose order is a FirstOrder. It derives fee amounts and a rate from
 * the details, then hands them to the inherited row builder that matches the order's state.
 */
package app.ui.transactions

import app.list.ListItem
import exchange.ExchangeDetails
import exchange.OrderState
import option.ExchangeAmounts
import option.FirstOrder
import resources.ResourcesRepository
import java.math.RoundingMode

class FirstRowsMapper(
    val repository: ResourcesRepository,
    exchangeRowBuilder: ExchangeRowBuilder
) : OrderRowsMapper<FirstOrder>(repository, exchangeRowBuilder) {
    override fun buildRows(model: ExchangeDetails): List<ListItem> {
        val rate = model.rate
        val feeAmount = rate.from.value().amount()
        // The fiat fee is the source amount times the target's exchange rate, for example 0.5 ×
        // 2000 = 1000.
        val fiatFeeAmount = rate.from.value().amount().multiply(rate.to.exchangeRate)
        val exchangeAmounts = ExchangeAmounts(rate.to.currencyCode, model.address, feeAmount, fiatFeeAmount)
        // An order of any other type throws ClassCastException here.
        val orderState = model.order as FirstOrder
        // The rate is amount divided by price at the currency's decimals, rounded up. For example,
        // 10 / 3 at 2 decimals gives 3.34. A zero price throws ArithmeticException.
        val divide = orderState.amount.divide(orderState.price, model.currency.decimals(), RoundingMode.CEILING)
        // Every state receives the order amount as the output amount and this rate. Completed also
        // passes its own state so success and failure can be told apart.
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
