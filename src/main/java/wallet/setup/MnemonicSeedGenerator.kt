/*
 * Turns a mnemonic phrase into a seed byte array when called, normalizing the words and running
 * them through PBKDF2 with a fixed salt.
 */
package wallet.setup

import app.crypto.Pbkdf2 as KeyDerivation

import text.StringUtils

import collections.CollectionUtils

import words.WordNormalizer

import java.util.concurrent.Callable

class MnemonicSeedGenerator(val mnemonic: String) : Callable<ByteArray?> {
    override fun call(): ByteArray {
        // Rejoin the trimmed phrase word by word, then derive a 64-byte seed (2048 rounds, "mnemonic" salt).
        val mnemonicString = CollectionUtils.joinToString(
            StringUtils.split(StringUtils.trim(mnemonic).toString(), " "),
            " ",
            "",
            "",
            WordNormalizer(1)
        )
        val salt = "mnemonic" + ""
        // Phrase and salt are encoded as UTF-8 explicitly, so the seed does not depend on the
        // platform's default charset.
        val mnemonicValueBytes: ByteArray =
            mnemonicString.toByteArray(Charsets.UTF_8)
        val saltValueBytes: ByteArray = salt.toByteArray(Charsets.UTF_8)

        return KeyDerivation.derive(2048, 64, mnemonicValueBytes, saltValueBytes)
    }
}
