/*
 * Plain JUnit checks of PaymentUri.parse and PaymentUri.build, run without Android. They pin how
 * amounts are scaled (wei for ethereum, nanotons for ton) and how a token transfer names both the
 * recipient and the contract. They also check that a Ripple tag round-trips as dt and that texts
 * which are not payments give null.
 */
package payment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The payment URIs the scanner reads and the receive screens write. */
class PaymentUriTest {

    private val eth = "0x" + "ab".repeat(20)

    @Test
    fun etherAmountsAreReadFromWeiAndAnotherChainIsEvm() {
        // The pay- prefix is dropped from the address, @137 becomes chainId 137 with network evm,
        // and 2.5e18 wei is read as 2.5.
        val data = PaymentUri.parse("ethereum:pay-$eth@137?value=2.5e18")!!
        assertEquals(eth, data.address)
        assertEquals("2.5", data.amount)
        assertEquals("evm", data.network)
        assertEquals(137L, data.chainId)
    }

    @Test
    fun aTokenTransferPaysTheRecipientNotTheContract() {
        val data = PaymentUri.parse("ethereum:$eth/transfer?address=0xrecipient&uint256=1000000")!!
        assertEquals("0xrecipient", data.address)
        assertEquals(eth, data.tokenContract)
        // The uint256 value of a token transfer is not turned into an amount.
        assertNull(data.amount)
    }

    @Test
    fun tonAmountsAreInNanotons() {
        // 1500000000 nanotons / 10^9 = 1.5, and build writes the same string back.
        val data = PaymentUri.parse("ton://transfer/EQabc?amount=1500000000&text=for%20tea")!!
        assertEquals(PaymentData("EQabc", "ton", "1.5", "ton", message = "for tea"), data)
        assertEquals("ton://transfer/EQabc?amount=1500000000&text=for%20tea", PaymentUri.build(data))
    }

    @Test
    fun aRippleTagGoesThereAndBack() {
        val uri = PaymentUri.build(PaymentData("rAddress", network = "xrp", amount = "10", tag = "12345"))
        assertEquals("ripple:rAddress?amount=10&dt=12345", uri)
        assertEquals("12345", PaymentUri.parse(uri)!!.tag)
    }

    @Test
    fun otherTextsAreNoPayment() {
        assertNull(PaymentUri.parse("wc:7f6e@2?relay-protocol=irn"))
        assertNull(PaymentUri.parse("https://example.com"))
        assertNull(PaymentUri.parse("two words"))
        assertNull(PaymentUri.parse("bitcoin:?amount=1"))
        // A negative amount still yields a payment with a null amount, whereas an empty address
        // yields no payment at all.
        assertNull(PaymentUri.parse("bitcoin:1Boat?amount=-1")!!.amount)
    }
}
