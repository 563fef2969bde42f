package wallet

/** The user's wallets, as the settings screens read them: the wallets repository. */
typealias WalletGateway = wallets.WalletsRepository
