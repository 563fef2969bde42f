/*
 * Casts the wallet to SolanaToken and returns its assetId; any other type throws.
 */
package solana.wallet

import app.wallet9.SolanaToken
import wallet.Wallet
import func.ThrowingFunction

object ToTokenMint : ThrowingFunction<Wallet, String> {
	override fun apply(wallet: Wallet): String {
		return (wallet as SolanaToken).assetId
	}
}
