package app.statistics

import app.alerts.DailyLimit
import currency.FiatCurrency
import domain.StatisticsPeriod
import io.reactivex.rxjava3.functions.Function6
import result.DataState
import walletmodels.WalletItem
import java.math.BigDecimal

/** What the statistics show at one moment. [change] and [limit] are in USD; [portfolio] is in [fiat]. */
data class StatisticsSnapshot(
    val period: StatisticsPeriod,
    val portfolio: BigDecimal,
    val topWallet: DataState<WalletItem>,
    val assetCount: Int,
    val limit: DailyLimit,
    val change: DataState<BigDecimal>,
    val fiat: FiatCurrency
)

/** Puts the latest of each source of the statistics together. */
class StatisticsCombiner(private val presenter: StatisticsPresenter, private val fiat: FiatCurrency) :
    Function6<StatisticsPeriod, BigDecimal, DataState<WalletItem>, Int, DailyLimit, DataState<BigDecimal>, StatisticsSnapshot> {
    override fun apply(
        period: StatisticsPeriod,
        portfolio: BigDecimal,
        topWallet: DataState<WalletItem>,
        assetCount: Int,
        limit: DailyLimit,
        change: DataState<BigDecimal>
    ): StatisticsSnapshot = StatisticsSnapshot(period, portfolio, topWallet, assetCount, limit, change, fiat)
}
