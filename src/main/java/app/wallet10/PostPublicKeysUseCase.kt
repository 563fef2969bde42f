package app.wallet10

/**
 * The use case that posts the wallets' public keys: the chain gateways it reaches (WalletGateways), under the name its
 * continuations and encoders use.
 */
typealias PostPublicKeysUseCase = WalletGateways
