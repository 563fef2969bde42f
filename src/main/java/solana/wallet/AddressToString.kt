/*
 * Converts a PublicKey to its string form through toBase58.
 */
package solana.wallet

import app.crypto.PublicKey
import func.ThrowingFunction

object AddressToString : ThrowingFunction<PublicKey, String> {
	override fun apply(it: PublicKey): String {
		return it.toBase58()
	}
}
