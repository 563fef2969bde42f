package evm

/** The EVM gateway under the name the fee use case gives it: the one EVM gateway type, [app.wallet.storage.WalletRepository]. */
typealias EvmGateway = app.wallet.storage.WalletRepository
