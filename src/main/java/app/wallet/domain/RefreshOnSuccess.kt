package app.wallet.domain

import func.e_2
import wallet.Wallet

/**
 * The wallet passed in is ignored. Only the refresh flag decides what happens.
 */
private class RefreshOnSuccess(
    private val refresh: Boolean,
    private val controller: WalletController,
) : e_2<Wallet> {
    /**
     * Calls onRefresh only when refresh is true, otherwise does nothing.
     */
    override fun accept(it: Wallet) {
        if (refresh) {
            controller.onRefresh()
        }
    }
}
