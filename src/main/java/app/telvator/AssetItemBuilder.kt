package app.telvator

import assets.Assets
import coins.AssetItem
import currency.Currency
import data.Option
import price.Price
import wallet.AssetBalance
import wallet.UserWallet

/**
 * A price matches by code, first match wins, and no match gives an empty Option. The flag is set
 * when any wallet holds the code on its network.
 */
fun AssetItemBuilder(
    resourceView: List<Price>,
    bitcoinBalance: List<UserWallet>,
    erc20Tokens: List<Currency>
): (Assets) -> List<AssetItem> = { balance ->
    balance.all().map { item ->
        AssetItem(
            item,
            Option(resourceView.firstOrNull { resource ->
                resource.code == item.code
            }),
            bitcoinBalance.any { it.currencyCode() == item.code && it.network() == item.network },
            AssetBalance.from(item, erc20Tokens)
        )
    }
}
