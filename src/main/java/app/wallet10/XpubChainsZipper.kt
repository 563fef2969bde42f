/*
 * Combines a receive key and a change key into a Chains model. Each is encoded as an XPUB string
 * in PlainFormat under the asset's label.
 */
package app.wallet10

import assets.Asset
import app.bip32.ExtendedKey
import app.wallet.encoding.KeyFormat
import app.wallet.encoding.PlainFormat
import app.codec.TimestampHelper
import app.wallet.model.WalletModel
import func.ThrowingBiFunction

class XpubChainsZipper(
    private val account: Asset,
) : ThrowingBiFunction<ExtendedKey, ExtendedKey, WalletModel.Chains> {

    /**
     * The key order is kept in the list: inKey at index 0, outKey at index 1.
     */
    override fun apply(inKey: ExtendedKey, outKey: ExtendedKey): WalletModel.Chains {
        return WalletModel.Chains(
            account.label,
            listOf(
                TimestampHelper.encodeMessage(
                    inKey,
                    PlainFormat,
                    KeyFormat.XPUB
                ),
                TimestampHelper.encodeMessage(
                    outKey,
                    PlainFormat,
                    KeyFormat.XPUB
                )
            )
        )
    }

}
