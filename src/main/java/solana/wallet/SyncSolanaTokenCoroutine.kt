/*
 * Delegates a single token's sync to gateway.syncToken and returns its map.
 */
package solana.wallet

import app.wallet9.SolanaToken

suspend fun SyncSolanaToken.invoke(token: SolanaToken): Map<String, SolanaToken> {
	return gateway.syncToken(token)
}
