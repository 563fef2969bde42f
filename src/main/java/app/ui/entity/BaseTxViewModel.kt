package app.ui.entity

/**
 * A row of a wallet's transaction history. Each kind of transaction (a chain's transfer, a swap, a
 * token transfer) is a subclass; the history flows turn a chain's transactions into these rows.
 */
abstract class BaseTxViewModel
