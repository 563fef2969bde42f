package app.wallet.transaction

/**
 * The data of a transaction already built and signed, kept for replacing it (a speed-up or a
 * cancel): the send checks count what it spent as still available.
 */
abstract class TransactionData
