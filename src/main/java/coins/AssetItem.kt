package coins

import app.api.pay.response.ChangellyCombined
import data.Option
import price.Price
import wallet.AssetBalance

/**
 * A currency the exchange offers ([item]), with its [price] when one is known, whether the user
 * has a wallet of it and the user's [balance] of it.
 */
class AssetItem(
    val item: ChangellyCombined.Currency,
    val price: Option<Price>,
    val hasWallet: Boolean,
    val balance: AssetBalance
) {
    /** The row's key: the code on its network. */
    val id: String get() = item.code + ":" + item.network.orEmpty()
}
