/*
 * Records the resolved wallet with the selected-wallet provider and wraps it in a SyncOutcome,
 * using a flag shared with WalletSyncMapper through a BooleanRef.
 */
package app.send

import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import wallet.Wallet

class SyncStateMapper(
    private val owner: OpenCryptoOperation,
    private val sendAllFlag: Ref.BooleanRef,
    private val walletInfo: ScreenEvent
) : Function<Wallet, OpenCryptoOperation.SyncOutcome> {
    override fun apply(it: Wallet): OpenCryptoOperation.SyncOutcome {
        owner.selectedWalletProvider.setWallet(it)
        // The wallet is set even when the result is Failed. If the flag is still false, the event
        // is returned as the item to show.
        return if (!sendAllFlag.element) {
            OpenCryptoOperation.SyncOutcome.Failed(walletInfo)
        } else {
            OpenCryptoOperation.SyncOutcome.Synced(
                it,
                walletInfo
            )
        }
    }
}
