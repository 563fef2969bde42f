/*
 * Loads the receive and change keys for one address type through the session codec. It encodes
 * both as XPUB strings in BtcFormat and returns them as Chains under the asset's label, receive
 * key first.
 */
package app.wallet10

import assets.Asset
import addresses.AddressType
import app.wallet.encoding.BtcFormat
import app.wallet.encoding.KeyFormat
import app.codec.TimestampHelper
import app.wallet.model.WalletModel

class EncodeBtcChainCoroutine(
    private val useCase: PostPublicKeysUseCase,
    private val chain: AddressType,
    private val account: Asset
) {

    suspend operator fun invoke(): WalletModel.Chains {
        val sessionCodec = useCase.sessionCodec

        val inKey = sessionCodec.loadKey(chain)
        // Both keys use the constructor's chain, so a single instance always produces keys of one
        // address type.
        val outKey = sessionCodec.loadChangeKey(chain)

        return WalletModel.Chains(
            account.label,
            listOf(
                TimestampHelper.encodeMessage(
                    inKey,
                    BtcFormat,
                    KeyFormat.XPUB
                ),
                TimestampHelper.encodeMessage(
                    outKey,
                    BtcFormat,
                    KeyFormat.XPUB
                )
            )
        )
    }

}
