package app.assetdetail

import assets.Asset
import wallet.Wallet

/** The screen's asset with the wallet selected for it, null while none is. */
data class AssetUpdate(val asset: Asset, val wallet: Wallet?)
