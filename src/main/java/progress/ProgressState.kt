package progress

/**
 * The app's sync controller: the balance lists (wallets, assets, tokens) read the balances it keeps
 * in sync from [balances].
 */
class ProgressState(val balances: ProgressSource)
