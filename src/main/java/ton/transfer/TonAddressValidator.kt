/*
 * Returns true when TonAddress.parse accepts the string, and false when it throws any Exception.
 */
package ton.transfer

import tonblock.TonAddress

fun String.isValidTonAddress(): Boolean {
    return try {
        TonAddress.parse(this)
        true
    } catch (e: Exception) {
        false
    }
}
