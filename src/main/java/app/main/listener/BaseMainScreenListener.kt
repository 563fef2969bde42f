package app.main.listener

/** What the rows of the main screen's list report to the screen: the balance list's listener. */
typealias BaseMainScreenListener = app.balance3.BalanceListener
