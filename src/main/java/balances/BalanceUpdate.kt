package balances

/** One change of a balance, as a chain data source emits it. */
class BalanceUpdate
