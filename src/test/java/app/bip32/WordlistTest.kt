/*
 * Checks Wordlist.toEntropy on a valid twelve-word phrase and on each way it refuses one: too few
 * words, no words, a word outside the list, and a bad checksum.
 */
package app.bip32

import errors.MnemonicException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WordlistTest {

    private val wordlist = Wordlist()

    private fun phrase(text: String) = text.split(" ")

    @Test
    fun aRecoveryPhraseGivesBackItsEntropy() {
        // The expected entropy is sixteen bytes, each 0x7f.
        val entropy = wordlist.toEntropy(phrase("legal winner thank year wave sausage worth useful legal winner thank yellow"))

        assertArrayEquals(ByteArray(16) { 0x7f }, entropy)
    }

    @Test
    fun aPhraseIsRefusedForItsSizeAnUnknownWordOrItsChecksum() {
        assertThrows(MnemonicException.WordListSizeException::class.java) { wordlist.toEntropy(phrase("abandon abandon")) }
        assertThrows(MnemonicException.WordListSizeException::class.java) { wordlist.toEntropy(emptyList()) }
        assertThrows(MnemonicException.UnknownWordException::class.java) {
            wordlist.toEntropy(phrase("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon bitcoins"))
        }
        assertThrows(MnemonicException.ChecksumException::class.java) {
            // Every word is known and the count is right, so only the checksum can fail.
            wordlist.toEntropy(phrase("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon"))
        }
    }
}
