/*
 * Describes a single coin transfer to an address with a bounce flag and a RawBody payload.
 * Equality checks those four fields, while the hash and text form also include a send mode fixed
 * at 3.
 */
package wallet

import app.util.IntHashes

import app.wallet5.HashUtils

import vt.Address
import vt.Coins

class WalletTransfer(
    val destination: Address,
    val bounceable: Boolean,
    val coins: Coins,
    val messageData: RawBody
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WalletTransfer) return false

        val that = o

        if (destination != that.destination) return false
        if (bounceable != that.bounceable) return false
        if (coins != that.coins) return false
        if (messageData != that.messageData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destination.hashCode()
        // The running result is multiplied by 31 before each field is mixed in.
        result = HashUtils.combine(result * 31, 31, bounceable)
        // the send mode is always 3
        result = IntHashes.combine(3, (coins.hashCode() + result) * 31, 31)
        // RawBody hashes to 0, so this addition leaves the result unchanged.
        return result + messageData.hashCode()
    }

    override fun toString(): String {
        return "WalletTransfer(" +
                "destination=$destination, " +
                "bounceable=$bounceable, " +
                "coins=$coins, " +
                "sendMode=3, " +
                "messageData=$messageData" +
                ")"
    }
}
