package usecases

import coins.BalanceHistoryEntry
import coins.CoinsApi
import domain.StatisticsPeriod
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import wallets.WalletsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The prices of the user's holdings: the wallets as priced now, and the portfolio's priced history
 * from the server (the account [walletId] names there).
 */
class PriceProvider(
    private val wallets: WalletsRepository,
    private val api: CoinsApi,
    private val walletId: Single<String>
) {
    /** The wallets with their prices, again on every change. */
    fun prices(): Flowable<List<Wallet>> = wallets.observeWallets()

    /** The portfolio's worth in USD over [period], ending now. */
    fun balanceHistory(period: StatisticsPeriod): Single<List<BalanceHistoryEntry>> {
        val end = System.currentTimeMillis()
        val start = end - period.days * 86400000L
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return walletId.flatMap { api.getBalanceHistory(it, format.format(Date(start)), format.format(Date(end)), false) }
    }
}
