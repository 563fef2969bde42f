package wallets

/** The source of the user's wallets is the wallets repository. */
typealias WalletSource = WalletsRepository
