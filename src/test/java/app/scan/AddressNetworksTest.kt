/*
 * A plain JUnit test that calls AddressNetworks.detect and compares the returned list of networks,
 * order included. Each mistyped string matches a valid one above except for its last character,
 * or, for the EVM case, is one byte short.
 */
package app.scan

import asset.Network
import org.junit.Assert.assertEquals
import org.junit.Test

/** The networks a scanned or typed address is valid on: checksums are checked. */
class AddressNetworksTest {

    @Test
    fun addressesAreFoundOnTheirNetworks() {
        // Both address forms yield the same two networks, in this order.
        assertEquals(listOf(Network.BTC, Network.BTC_SEGWIT), AddressNetworks.detect("1BoatSLRHtKNngkdXEeobR76b53LETtpyT"))
        assertEquals(listOf(Network.BTC, Network.BTC_SEGWIT), AddressNetworks.detect("bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"))
        assertEquals(listOf(Network.BCH), AddressNetworks.detect("bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6a"))
        assertEquals(listOf(Network.RIPPLE), AddressNetworks.detect("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh"))
        assertEquals(listOf(Network.SOLANA), AddressNetworks.detect("11111111111111111111111111111111"))
        // 40 hex digits after 0x (20 bytes) give ETH, then EVM.
        assertEquals(listOf(Network.ETH, Network.EVM), AddressNetworks.detect("0x" + "ab".repeat(20)))
    }

    @Test
    fun aMistypedAddressFitsNoNetwork() {
        // Passing the address as the assertion message names the string that failed.
        for (address in listOf(
            "1BoatSLRHtKNngkdXEeobR76b53LETtpyU",
            "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t5",
            "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTi",
            "0x" + "ab".repeat(19)
        )) assertEquals(address, emptyList<Network>(), AddressNetworks.detect(address))
    }
}
