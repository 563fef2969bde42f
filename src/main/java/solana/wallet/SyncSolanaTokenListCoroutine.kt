/*
 * Syncs a list of token items through gateway.syncTokens, passing null second.
 */
package solana.wallet

import app.solana.SolanaTokenItem

suspend fun SyncSolanaToken.invoke(tokens: List<SolanaTokenItem>) {
	gateway.syncTokens(tokens, null)
}
