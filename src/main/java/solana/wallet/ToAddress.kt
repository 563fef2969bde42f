/*
 * Takes the event's value as a string, decodes it with AddressCodec and wraps the bytes in a
 * PublicKey; a non-string value throws.
 */
package solana.wallet

import app.crypto.PublicKey
import app.support.AddressCodec
import common.EventWrapper
import func.ThrowingFunction

object ToAddress: ThrowingFunction<EventWrapper<*>, PublicKey> {
	override fun apply(data: EventWrapper<*>): PublicKey {
		val addressString = data.value as String
		return PublicKey(AddressCodec.decode(addressString))
	}
}
