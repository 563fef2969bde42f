package app.main.model

import app.home.ui.LockedBalanceViewModel

/** The balance row of the main screen: the total balance, shown or hidden behind a lock. */
data class LockedBalanceItem(val state: LockedBalanceViewModel) : MainItem()
