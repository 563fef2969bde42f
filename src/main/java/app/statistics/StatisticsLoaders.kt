package app.statistics

import coins.BalanceHistoryEntry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import logging.AppLogger
import result.DataState
import java.math.BigDecimal

/** Only changes that name a period load anything (a removed chip sends none). */
object PeriodChangeSelector : Predicate<PeriodChange> {
    override fun test(change: PeriodChange): Boolean = change.period != null
}

/** Makes the period of [PeriodChange] the selected one, so the chips and the figures follow it. */
class PeriodChangeHandler(private val presenter: StatisticsPresenter) : Consumer<PeriodChange> {
    override fun accept(change: PeriodChange) {
        presenter.periodSubject.accept(change.period!!)
    }
}

/** Loads the portfolio's balance history over the period from the server: Loading, then the entries or the error. */
class StatisticsLoader(private val presenter: StatisticsPresenter) :
    Function<PeriodChange, ObservableSource<DataState<List<BalanceHistoryEntry>>>> {
    override fun apply(change: PeriodChange): ObservableSource<DataState<List<BalanceHistoryEntry>>> =
        presenter.priceProvider.balanceHistory(change.period!!)
            .map<DataState<List<BalanceHistoryEntry>>> { DataState.Success(it) }
            .onErrorReturn { DataState.Error(it) }
            .toObservable()
            .startWithItem(DataState.Loading)
}

/** The portfolio's change in USD over the loaded history: its last valid amount less its first. */
object StatisticsResultMapper : Function<DataState<List<BalanceHistoryEntry>>, DataState<BigDecimal>> {
    override fun apply(state: DataState<List<BalanceHistoryEntry>>): DataState<BigDecimal> = when (state) {
        is DataState.Data -> {
            val amounts = state.data.filter { it.isValid }.sortedBy { it.timestamp }.map { it.amountUsd!! }
            if (amounts.isEmpty()) DataState.Empty else DataState.Success(amounts.last() - amounts.first())
        }
        is DataState.Error -> DataState.Error(state.error)
        else -> DataState.Loading
    }
}

/** A load that failed outside its stream: the change is shown as unavailable. */
class LoadErrorConsumer(private val presenter: StatisticsPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.e(throwable)
        presenter.assetsSubject.accept(DataState.Error(throwable))
    }
}

/** The prices failed: the largest holding keeps what it showed; the error is logged. */
object RateErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.e(throwable)
    }
}

/** The portfolio's worth: the sum of the wallets' worth in the selected fiat currency. */
object WalletListMapper : Function<List<wallet.Wallet>, BigDecimal> {
    override fun apply(wallets: List<wallet.Wallet>): BigDecimal =
        wallets.fold(BigDecimal.ZERO) { sum, wallet -> sum + wallet.fiatBalance }
}
