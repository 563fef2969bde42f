package app.main.listener

import app.main.model.ActionItem
import app.main.model.WalletItem

/** What the rows of the main screen's list report to the screen (their clicks). */
interface BaseMainScreenListener {

    /** The balance row was tapped: it shows a hidden balance or hides a shown one. */
    fun onBalanceClicked()

    /** A quick action (send, receive...) was tapped. */
    fun onActionClicked(item: ActionItem)

    /** A wallet's row was tapped. */
    fun onWalletClicked(item: WalletItem)
}
