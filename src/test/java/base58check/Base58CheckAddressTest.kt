/*
 * Checks that a 20-byte account id with version 0 encodes to an XRP-style address and parses back.
 * It also checks that a wrong checksum, a character outside the alphabet, or a too-short input
 * each throws its own Base58Exception.
 */
package base58check

import encoding.Base58Exception
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Base58CheckAddressTest {

    /**
     * Reads the hex string two digits at a time, giving 20 bytes.
     */
    private val genesisAccount = "b5f762798a53d543a014caf8b297cff8f2f937e8".chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun anXrpAccountIdEncodesToItsAddressAndBack() {
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh", Base58CheckAddress(genesisAccount, 0).toString())
        assertEquals("rrrrrrrrrrrrrrrrrrrrrhoLvTp", Base58CheckAddress(ByteArray(20), 0).toString())

        // Parsing the encoded address must return the same payload and version that produced it.
        val parsed = Base58CheckAddress.Parser.parse("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh")
        assertArrayEquals(genesisAccount, parsed.payload)
        assertEquals(0.toByte(), parsed.version)
    }

    @Test
    fun aMistypedAddressIsRefused() {
        // Only the last character differs from the valid address, so the checksum no longer
        // matches.
        assertThrows(Base58Exception.Checksum::class.java) { Base58CheckAddress.Parser.parse("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTi") }
        assertThrows(Base58Exception.InvalidCharacter::class.java) { Base58CheckAddress.Parser.parse("rHb9CJAWyB4rj91VRWn96DkukG4bwdty0h") }
        assertThrows(Base58Exception.TooShort::class.java) { Base58CheckAddress.Parser.parse("rrr") }
    }
}
