package wallets

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import wallet.Wallet
import walletbalances.WalletBalance

/** The user's wallets as they change. */
interface WalletInteractor {
    fun observeWallets(): Flowable<List<Wallet>>
}

/** The wallets' balances, their fiat total, the exchange rates and the chosen fiat currency. */
interface BalanceInteractor {
    val ratesRepository: RatesRepository
    val currencyRepository: CurrencyRepository

    fun observeBalances(): Flowable<List<WalletBalance>>

    /** The sum of all wallets' fiat balances. */
    fun observeTotalBalance(): Flowable<BigDecimal>

    /** Fiat rates by asset symbol. */
    interface RatesRepository {
        fun observeRates(): Flowable<Map<String, BigDecimal>>
    }

    /** The fiat currency code the balances are shown in. */
    interface CurrencyRepository {
        fun observeCurrency(): Observable<String>
    }
}

/** The 24h price change of each asset, in percent, by asset symbol. */
interface MarketRepository {
    fun observeMarkets(): Flowable<Map<String, BigDecimal>>
}

/** The wallets list as the other screens share it. */
interface WalletsRelay

/** The router of the main screen's tabs. */
interface MainRouter
