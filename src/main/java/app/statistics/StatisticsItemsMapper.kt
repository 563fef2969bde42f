/*
 * Turns each statistics snapshot into the screen's row list: the chips first, then the figure rows
 * and the limit row. The portfolio figure is already in fiat and is only formatted. The USD change
 * and the limit are multiplied by the currency's rate first. Every amount is rounded to two
 * decimals with the currency symbol in front.
 */
package app.statistics

import domain.StatisticsPeriod
import currency.FiatCurrency
import io.noone.androidwallet.R
import io.reactivex.rxjava3.functions.Function
import items.StatisticPeriodUiModel
import result.DataState
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The rows of the statistics: the period chips, then the portfolio's worth, its change over the
 * period, the largest holding, the number of assets and the daily send limit. USD figures are
 * shown in the selected fiat currency at its rate.
 */
class StatisticsItemsMapper(private val presenter: StatisticsPresenter, private val fiat: FiatCurrency) :
    Function<StatisticsSnapshot, List<StatisticPeriodUiModel>> {

    override fun apply(snapshot: StatisticsSnapshot): List<StatisticPeriodUiModel> {
        val res = presenter.resources.service
        val items = ArrayList<StatisticPeriodUiModel>()
        // Adds one chip for each period, in enum order, and marks only the snapshot's period as
        // selected.
        StatisticsPeriod.values().forEach { items.add(StatisticPeriodUiModel.Period(it, it == snapshot.period)) }
        items.add(StatisticPeriodUiModel.Figure(res.getString(R.string.statistics_portfolio), money(snapshot.portfolio), true))
        // A loaded change is converted and signed, Loading shows its placeholder text, and any
        // other state (empty or failed) shows the unavailable text.
        val change = when (val state = snapshot.change) {
            is DataState.Data -> signed(state.data.multiply(fiat.rate))
            DataState.Loading -> res.getString(R.string.statistics_loading)
            else -> res.getString(R.string.statistics_unavailable)
        }
        items.add(StatisticPeriodUiModel.Figure(res.getString(R.string.statistics_change).format(res.getString(snapshot.period.titleRes)), change))
        val top = snapshot.topWallet
        // The top-holding row appears only when that wallet has loaded; otherwise the row is left
        // out.
        if (top is DataState.Data) {
            items.add(StatisticPeriodUiModel.Figure(res.getString(R.string.statistics_top_holding), "${top.data.symbol} ${money(top.data.fiatBalance)}"))
        }
        items.add(StatisticPeriodUiModel.Figure(res.getString(R.string.statistics_assets), snapshot.assetCount.toString()))
        // A limit of exactly zero shows the no-limit text instead of an amount.
        val limit = snapshot.limit.amount
        items.add(
            StatisticPeriodUiModel.Limit(
                res.getString(R.string.statistics_daily_limit),
                if (limit.signum() == 0) res.getString(R.string.statistics_no_limit) else money(limit.multiply(fiat.rate))
            )
        )
        return items
    }

    /**
     * Rounds half up to two places, so 12.345 with the symbol "€" becomes "€12.35".
     */
    private fun money(value: BigDecimal): String = fiat.symbol + value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * The sign goes before the symbol, so -3.5 becomes "-€3.50", and zero gets "+".
     */
    private fun signed(value: BigDecimal): String =
        (if (value.signum() < 0) "-" else "+") + money(value.abs())
}
