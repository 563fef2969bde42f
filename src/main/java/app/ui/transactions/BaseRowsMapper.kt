/*
 * Turns an exchange model into the ordered list items for each stage of an exchange, and
 * subclasses pick the stage in buildRows. Every stage except failure embeds the three rows from
 * buildCommonRows: a preview overlay from ExchangeRowBuilder, a rate row and a fee row. Each stage
 * builder puts a header or status row before these rows and an action row after them. The
 * isCompleted flag it passes reaches all three common rows.
 */
package app.ui.transactions

import app.list.ListItem
import display.DisplayMode
import exchange.CloseItem
import exchange.ConfirmItem
import exchange.ConfirmState
import exchange.DoneItem
import exchange.ExchangeDetails
import exchange.HeaderItem
import exchange.OrderState
import exchange.OverlayItem
import exchange.StatusItem
import exchange.StatusType
import exchange.TitleAmountItem
import exchange.TwoLineItem
import exchange.TxHashItem
import app.ui.effects.ImageUrls
import mapper.BaseMapper
import model.ExchangeModel
import option.ExchangeAmounts
import resources.ResourcesRepository
import java.math.BigDecimal

abstract class BaseRowsMapper<T : ExchangeModel>(
    val resources: ResourcesRepository,
    val exchangeRowBuilder: ExchangeRowBuilder
) : BaseMapper(resources) {

    /**
     * getAmount fills the output side of the preview and model.amount() fills the input side. The
     * rate row is marked DisplayMode.TOP and the fee row DisplayMode.BOTTOM.
     */
    fun buildCommonRows(model: ExchangeModel, getAmount: BigDecimal, exchangeAmounts: ExchangeAmounts, exchangeRate: BigDecimal, isCompleted: Boolean): List<ListItem> {
        val exchangeInfo = exchangeRowBuilder.buildExchangeInfo(
            model.amount(), model.inputAsset().shortName(), getAmount, model.outputAsset().shortName,
            ImageUrls(model.inputAsset().imageUrl(), model.inputAsset().imageFallbackUrl()),
            ImageUrls(model.outputAsset().imageUrl, model.outputAsset().imageFallbackUrl),
            isCompleted
        )
        // Callers spread this list into their own, so this order is the order of the middle rows
        // in every non-failure stage.
        return listOf(
            OverlayItem(exchangeInfo),
            TitleAmountItem(
                resources.getString(2131952117),
                formatRate(model.inputAsset().shortName(), model.outputAsset().shortName, exchangeRate),
                DisplayMode.TOP, isCompleted
            ),
            TitleAmountItem(
                resources.getString(2131952114),
                formatFee(exchangeAmounts.feeCurrency, exchangeAmounts.fiatCurrency, exchangeAmounts.fiatFeeAmount, exchangeAmounts.feeAmount, true),
                DisplayMode.BOTTOM, isCompleted
            )
        )
    }

    abstract fun buildRows(model: ExchangeDetails): List<ListItem>

    /**
     * A failed order shows only the failure rows, with no amounts. A succeeded order adds a
     * TxHashItem with its hash between the common rows and a confirm row whose actions are
     * enabled.
     */
    fun buildStatusRows(status: OrderState.Completed, model: ExchangeModel, getAmount: BigDecimal, exchangeAmounts: ExchangeAmounts, exchangeRate: BigDecimal): List<ListItem> {
        return when (status) {
            is OrderState.Completed.Failed -> buildFailureRows()
            is OrderState.Completed.Succeeded -> listOf(
                HeaderItem(resources.getString(2131952868)),
                *buildCommonRows(model, getAmount, exchangeAmounts, exchangeRate, true).toTypedArray(),
                TxHashItem(status.txHash),
                ConfirmItem(resources.getString(2131951696), ConfirmState.EnableActions)
            )
        }
    }

    /**
     * Uses no model data, so every failed order gets the same three rows, ending in CloseItem.
     */
    fun buildFailureRows(): List<ListItem> = listOf(
        StatusItem(StatusType.FAIL, resources.getString(2131952119)),
        TwoLineItem(resources.getString(2131952122), resources.getString(2131952123)),
        CloseItem
    )

    /**
     * While loading, the common rows are marked not completed and the confirm row is disabled.
     */
    fun buildLoadingRows(model: ExchangeModel, getAmount: BigDecimal, exchangeAmounts: ExchangeAmounts, exchangeRate: BigDecimal): List<ListItem> =
        listOf(
            StatusItem(StatusType.LOADING, resources.getString(2131952120)),
            *buildCommonRows(model, getAmount, exchangeAmounts, exchangeRate, false).toTypedArray(),
            ConfirmItem(resources.getString(2131951696), ConfirmState.ConfirmDisabled)
        )

    /**
     * This is the only builder typed by T, and its layout is the succeeded one without the
     * transaction hash row.
     */
    fun buildConfirmedRows(model: T, getAmount: BigDecimal, exchangeAmounts: ExchangeAmounts, exchangeRate: BigDecimal): List<ListItem> {
        val value = ConfirmState.EnableActions
        return listOf(
            HeaderItem(resources.getString(2131952868)),
            *buildCommonRows(model, getAmount, exchangeAmounts, exchangeRate, true).toTypedArray(),
            ConfirmItem(resources.getString(2131951696), value)
        )
    }

    /**
     * The status text fills its resource pattern with the input asset's short name, and the list
     * ends with DoneItem instead of a confirm row.
     */
    fun buildSuccessRows(model: ExchangeModel, getAmount: BigDecimal, exchangeAmounts: ExchangeAmounts, exchangeRate: BigDecimal): List<ListItem> =
        listOf(
            StatusItem(StatusType.SUCCESS, String.format(resources.getString(2131952121), model.inputAsset().shortName())),
            *buildCommonRows(model, getAmount, exchangeAmounts, exchangeRate, true).toTypedArray(),
            DoneItem
        )
}
