/*
 * Parses a string into a PublicKey through PublicKey.fromString.
 */
package solana.wallet

import app.crypto.PublicKey
import func.ThrowingFunction

class StringToAddress : ThrowingFunction<String, PublicKey> {
	override fun apply(it: String): PublicKey {
		return PublicKey.fromString(it)
	}
}
