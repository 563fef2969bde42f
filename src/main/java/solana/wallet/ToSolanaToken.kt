/*
 * Casts a Wallet to SolanaToken, throwing ClassCastException for any other wallet type.
 */
package solana.wallet

import app.wallet9.SolanaToken
import wallet.Wallet
import func.ThrowingFunction

object ToSolanaToken : ThrowingFunction<Wallet, SolanaToken> {
	override fun apply(wallet: Wallet): SolanaToken {
		return wallet as SolanaToken
	}
}
