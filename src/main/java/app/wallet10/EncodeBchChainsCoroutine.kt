/*
 * Encodes two keys from the wallet contract as XPUB strings in BchFormat. It wraps them in a
 * Chains model labelled with the asset's label, receive key first and change key second.
 */
package app.wallet10

import assets.Asset
import app.wallet.encoding.BchFormat
import app.wallet.encoding.KeyFormat
import app.wallet.model.WalletModel
import app.codec.TimestampHelper

class EncodeBchChainsCoroutine(
    private val useCase: PostPublicKeysUseCase,
    private val account: Asset
) {

    suspend operator fun invoke(): WalletModel.Chains {
        val inKey = useCase.walletContract.fetchBalance()
        // The fetchBalance and buildRequest results are used as the IN and OUT keys; list order
        // below follows this pairing.
        val outKey = useCase.walletContract.buildRequest()
        return WalletModel.Chains(
            account.label,
            listOf(
                TimestampHelper.encodeMessage(
                    inKey,
                    BchFormat,
                    KeyFormat.XPUB
                ),
                TimestampHelper.encodeMessage(
                    outKey,
                    BchFormat,
                    KeyFormat.XPUB
                )
            )
        )
    }

}
