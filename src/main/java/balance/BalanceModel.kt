package balance

/** The total balance of the user's wallets, as the balances gateway gives it. */
typealias BalanceModel = app.balance.model.BalanceModel
