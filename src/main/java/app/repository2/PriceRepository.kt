package app.repository2

import currency.FiatCurrency
import domain.PricePeriod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import prices.WalletPrice
import wallet.Wallet

/** The coin prices: fetched from the price server, stored in US dollars and shown in fiat currencies. */
interface PriceRepository {
    /** The stored prices in the selected fiat currency, by key, again on every change. */
    fun getPending(): Flowable<Any>

    suspend fun saveWalletPrice(price: WalletPrice)

    /** The current US dollar price of the wallet's coin. */
    suspend fun fetchWalletPrice(wallet: Wallet): WalletPrice

    /** The current US dollar price of the wallet's coin, as a [WalletPrice]. */
    fun observeTransaction(wallet: Wallet): Single<Any>

    /** The fiat rates of the price server. */
    fun observeAll(): Single<Any>

    /** The price history of the asset [id] over [period] in the selected fiat currency. */
    fun updateTransaction(period: PricePeriod, id: String): Single<Any>

    /** Stores all [prices]. */
    fun deleteTransactions(prices: List<WalletPrice>): Completable

    /** The stored prices in [fiatCurrency], by key, again on every change. */
    fun getTransactionState(fiatCurrency: FiatCurrency): Flowable<Any?>

    /** Stores [price]. */
    fun cancelTransaction(price: WalletPrice): Completable
}
