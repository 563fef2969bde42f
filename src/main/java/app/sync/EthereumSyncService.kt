/*
 * Holds the wallet repository that the per-chain sync jobs read and write.
 */
package app.sync

import app.wallet.storage.WalletRepository

class EthereumSyncService(public val evmGateway: WalletRepository)
