package coins

import app.api.pay.response.ChangellyCombined
import data.Option
import wallet.AssetBalance
import wallet.UserWallet

/** A currency the exchange offers ([item]), with the user's [wallet] of it when there is one and the user's [balance] of it. */
class WalletAssetItem(
    val item: ChangellyCombined.Currency,
    val wallet: Option<UserWallet>,
    val balance: AssetBalance
) {
    /** The row's key: the code on its network. */
    val id: String get() = item.code + ":" + item.network.orEmpty()
}
