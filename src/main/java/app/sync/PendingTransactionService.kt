/*
 * Holds the wallet repository that the pending-transaction check queries.
 */
package app.sync

import app.wallet.storage.WalletRepository

class PendingTransactionService(public val evmGateway: WalletRepository)
