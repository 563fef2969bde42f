/*
 * Carries the wallet repository whose active address the continuation reads.
 */
package app.sync

import app.wallet.storage.WalletRepository

class DecodeRawEthTransactionUseCase(
    val evmGateway: WalletRepository
)
