package app.mainscreen.model

import app.ui.effects.ImageUrls
import java.math.BigInteger
import sg.BalanceItem
import wallet.Wallet

/**
 * A wallet's row of the balance list (TransactionRowHolder): the texts of its line, its amounts,
 * its icon and network badge, and the state its animations follow.
 */
abstract class TransactionItem(type: Type) : BalanceItem(type) {

    /** IDLE: shown; SYNCING: pulsing while the wallet loads; SYNC_ERROR: dimmed; EXPANDED: dimmed under its actions. */
    enum class State { IDLE, SYNCING, SYNC_ERROR, EXPANDED }

    abstract val state: State
    /** The theme attribute of the amount's colour; null for the primary text colour. */
    abstract val textColor: Int?
    abstract val title: String
    abstract val subtitle: String
    abstract val amount: String
    abstract val tickerLeft: String
    abstract val tickerRight: String
    abstract val wallet: Wallet?
    abstract val highlighted: Boolean
    abstract val amountLabel: String
    abstract val icon: ImageUrls?
    abstract val footer: String
    abstract val balance: BigInteger?
    abstract val symbol: String?
    abstract val primaryLabel: String?
    abstract val secondaryLabel: String?

    /** The same row when it shows the same wallet. */
    override fun isSameAs(other: BalanceItem): Boolean =
        other is TransactionItem && other.type === type && other.wallet?.id == wallet?.id
}
