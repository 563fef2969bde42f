package app.data

import currency.FiatCurrency
import io.reactivex.rxjava3.functions.BiFunction
import wallet.Wallet

/** Pairs the user's wallets with the selected fiat currency. */
object WalletPairCombiner : BiFunction<List<Wallet>, FiatCurrency, Pair<List<Wallet>, FiatCurrency>> {
    override fun apply(wallets: List<Wallet>, fiat: FiatCurrency): Pair<List<Wallet>, FiatCurrency> = wallets to fiat
}
