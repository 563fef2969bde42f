package app.wallet

/** The user's wallets; WalletsRepository under the name the navigation screens use. */
typealias WalletRepository = wallets.WalletsRepository
