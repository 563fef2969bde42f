/*
 * Sealed set of states for the paper flow: HashState and DetailsState feed their renderers, and
 * ErrorState carries a failure.
 */
package wallet.paper

import wallet.Wallet

sealed class PaperState {

    class HashState(
        val hash: String,
        val title: String?,
        val sender: String?,
        val receiver: String?,
        val darkIcon: String,
        val lightIcon: String
    ) : PaperState() {

    }

    /**
     * wallet is a plain constructor parameter, so it is not kept as a property.
     */
    class ErrorState(wallet: Wallet, val error: Throwable) : PaperState() {

    }

    class DetailsState(
        val subtitle: String,
        val title: String?,
        val fiatAmount: String,
        val darkIcon: String,
        val lightIcon: String,
        val feeAmount: String?,
        val feeVisible: Boolean,
        val feeTitle: String,
        val receiverAddress: String,
        val memo: String?,
        val memoTitle: String?,
    ) : PaperState() {

    }

}
