package app.balance.model

/**
 * How a balance changed over a chart's period, as its label shows it: the trend icon, the colour
 * of the chart and of the label text (resource ids, null when there is no change), the amount of
 * the change and its share in percent.
 */
data class BalanceChanges(
    val iconRes: Int?,
    val chartColorRes: Int?,
    val textColorRes: Int?,
    val amountText: String,
    val percentText: String,
)
