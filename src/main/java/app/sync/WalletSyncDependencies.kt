/*
 * Bundles two repositories. The token sync steps read only evmGateway.
 */
package app.sync

import app.repository2.TransactionRepository
import app.wallet.storage.WalletRepository

class WalletSyncDependencies(
    val priceGateway: TransactionRepository,
    val evmGateway: WalletRepository,
)
