/*
 * Exception for an asset, with a message that names the asset and its short name.
 */
package app.wallet.error

import assets.Asset

class UnsupportedAssetException(val asset: Asset) : Throwable() {
    override val message: String
        get() = "This wallet is not supported: [${asset.name} ${asset.shortName}]"
}
