/*
 * Turns each asset into a WalletAssetItem holding the first wallet with the same code and network,
 * or an Option of null, and its balance from the currency list.
 */
package app.telvator

import assets.Assets
import coins.WalletAssetItem
import currency.Currency
import data.Option
import wallet.AssetBalance
import wallet.UserWallet

fun WalletItemBuilder(
    walletList: List<UserWallet>,
    balanceList: List<Currency>
): (Assets) -> List<WalletAssetItem> = { balance ->
    balance.all().map { item ->
        WalletAssetItem(
            item,
            Option(walletList.firstOrNull { it.currencyCode() == item.code && it.network() == item.network }),
            AssetBalance.from(item, balanceList)
        )
    }
}
