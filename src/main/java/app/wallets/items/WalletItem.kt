package app.wallets.items

import app.wallet.model.AssetDetails
import assets.Asset
import wallet.Wallet

/** A row of the asset selector: the [asset], the user's [wallet] of it (null: none yet) and its [details]. */
data class WalletItem(val wallet: Wallet?, val asset: Asset, val details: AssetDetails)
