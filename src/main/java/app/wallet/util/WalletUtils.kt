/*
 * Holds three top-level helpers: one derives a Bitcoin Cash address string from a child key, one
 * maps an error code to a message string, and one checks whether text has the shape of a Bitcoin
 * Cash address.
 */
package app.wallet.util

import android.content.Context
import android.util.Log
import app.bip32.HdKey
import app.wallet.address.AddressDecoder
import app.wallet.address.CashAddress
import app.wallet.exception.AddressFormatException
import app.wallet.params.KdfParams

/**
 * Derives the child of this key at index, wraps its bytes with KdfParams in a CashAddress and
 * returns bchFormat's value cast to String.
 */
fun HdKey.decodeValue(index: Int): String =
    CashAddress(
        KdfParams,
        HdKey.deriveChild(this, index).bytes,
    ).bchFormat.value as String

fun getBiometricErrorMessage(
    context: Context?,
    errCode: Int,
): String {
    if (context == null) return ""

    // errCode is a BiometricPrompt error code
    when (errCode) {
        1 -> return context.getString(2131951942)
        // Codes 7 and 9 share one message; every code not listed falls through to the logged
        // default.
        7, 9 -> return context.getString(2131951944)
        10 -> return context.getString(2131951946)
        11 -> return context.getString(2131951945)
        12 -> return context.getString(2131951943)

        else -> {
            Log.e("BiometricUtils", "Unknown error code: $errCode")
            return context.getString(2131951869)
        }
    }
}

fun isBitcoinCashAddress(address: String): Boolean {
    val parts = address.split(":")
    // Bech32 character set
    val validCharacters = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

    if (parts.size > 2) return false

    // With one colon, only the text after it is checked against the character set and the text
    // before must be exactly "bitcoincash"; without a colon the whole address is checked, and any
    // character outside the lowercase set, uppercase included, returns false from the whole
    // function.
    val isPrefixValid = if (parts.size == 2) {
        val prefix = parts.first()
        val validPrefix = "bitcoincash"

        val middle = parts.last()
        middle.forEach { if (!validCharacters.contains(it)) return false }
        prefix == validPrefix
    } else {
        address.forEach { if (!validCharacters.contains(it)) return false }
        true
    }

    return try {
        // In both cases the last part is decoded and must give exactly 20 bytes, so "bitcoincash:"
        // followed by a valid payload passes only if the prefix check also held; an
        // AddressFormatException gives false.
        val decoded = AddressDecoder.decode(parts.last())

        decoded.size == 20 && isPrefixValid
    } catch (e: AddressFormatException) {
        false
    }
}
