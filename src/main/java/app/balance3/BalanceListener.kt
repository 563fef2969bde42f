package app.balance3

import app.mainscreen.holder.IconRowViewHolder
import app.mainscreen.holder.LockedBalanceViewHolder
import wallet.Wallet

/**
 * What the balance list's rows report: the balance tapped (hide or show it), an action row tapped
 * (by its icon), a wallet tapped or held, the section's button, the detected assets' counter and
 * the action banner.
 */
interface BalanceListener : LockedBalanceViewHolder.Listener, IconRowViewHolder.Listener {
    fun onWalletClick(wallet: Wallet)

    fun onWalletLongClick(wallet: Wallet)

    fun onSectionClick()

    fun onDetectedAssetsClick()

    fun onActionRowClick()
}
