package app.main.model

import wallet.Wallet

/**
 * A wallet's row of the main screen: its [title] (the wallet's name), [balance] in coins and
 * [fiatBalance] in the selected fiat currency, both already masked when balances are hidden.
 */
data class WalletItem(
    val wallet: Wallet,
    val title: String,
    val ticker: String,
    val balance: String,
    val fiatBalance: String
) : MainItem()
