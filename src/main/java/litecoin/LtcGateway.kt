package litecoin

/** The Litecoin gateway under the name the fee use case gives it: the one Litecoin gateway type, [app.wallet.evm.EvmWalletService]. */
typealias LtcGateway = app.wallet.evm.EvmWalletService
