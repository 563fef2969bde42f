package app.send2

import app.alerts.Fee
import app.support.HexUtils
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ripple.XrpKeys
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * On the XRP Ledger, from MainActivity: home's send of XRP scans the recipient, the fee row offers the
 * proxy's base and priority fees, and the confirmed send, a Payment from the account of the wallet's phrase
 * (m/44'/144'/0'/0/0) signed with its key, is taken by the ledger behind the server's XRP proxy.
 */
@RunWith(RobolectricTestRunner::class)
class XrpSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** An XRP wallet at [address] holding the 25 XRP of the ledger. */
    private fun wallet(address: String): RippleWallet = RippleWallet(
        BigInteger.valueOf(25_000_000), "XRP", "XRP", "", "", BigDecimal.ZERO, BigDecimal.ZERO, 6, 0, 0, "", "", "ripple", null, null
    ).apply { this.address = address }

    @Test
    fun anXrpSendFromHomeIsAPaymentSignedByTheWalletAndTakenByTheLedger() {
        StoredAssets.credential()
        SendSteps.store(wallet(SENDER))

        // The payment code's destination tag fills the memo field and goes into the Payment.
        val sheet = SendSteps.confirmSend(RECIPIENT, "12.5", scanned = "ripple:$RECIPIENT?amount=12.5&dt=4242")

        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        // The recipient holds the amount; the sender paid it and the fee of 10 + 2 drops.
        assertEquals(listOf(12_500_000L, 12_499_988L), listOf(RECIPIENT, SENDER).map { server.balance("xrp", it).toLong() })
        // The public key is the wallet's, and the signature verifies over the transaction without it.
        val tx = pushed()
        assertTrue(tx, tx.startsWith(TAG_4242, 16))
        val keyEnd = tx.indexOf("7321") + 4 + 66
        val publicKey = tx.substring(keyEnd - 66, keyEnd)
        assertEquals(hex(XrpKeys(PHRASE).publicKey), publicKey)
        val signatureLength = tx.substring(keyEnd + 2, keyEnd + 4).toInt(16) * 2
        val signature = tx.substring(keyEnd + 4, keyEnd + 4 + signatureLength)
        val signed = HexUtils.decode("53545800" + tx.substring(0, keyEnd) + tx.substring(keyEnd + 4 + signatureLength))
        val (r, s) = ASN1Sequence.getInstance(HexUtils.decode(signature)).map { (it as ASN1Integer).value }
        val curve = SECNamedCurves.getByName("secp256k1")
        val verifier = ECDSASigner().apply {
            init(false, ECPublicKeyParameters(curve.curve.decodePoint(HexUtils.decode(publicKey)), ECDomainParameters(curve.curve, curve.g, curve.n, curve.h)))
        }
        assertTrue(verifier.verifySignature(XrpKeys.sha512Half(signed), r, s))
        assertTrue(tx, tx.endsWith("8114" + hex(RippleAddressValidator.accountId(SENDER)) + "8314" + hex(RippleAddressValidator.accountId(RECIPIENT))))
    }

    @Test
    fun aDestinationTagTypedIntoTheMemoFieldGoesIntoThePayment() {
        StoredAssets.credential()
        SendSteps.store(wallet(SENDER))

        assertEquals(true, SendSteps.confirmSend(RECIPIENT, "2.5", tag = "4242").pm.successState.value?.hash?.isNotEmpty())
        assertTrue(pushed(), pushed().startsWith(TAG_4242, 16))
    }

    /** The blob the ledger took, in upper-case hex: TransactionType (120000), Sequence (24...), then any DestinationTag. */
    private fun pushed() = JSONObject(server.sent("POST /proxy/xrp/pushtx")).getString("tx").uppercase()

    @Test
    fun anXrpWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        StoredAssets.credential()
        val fee = Fee.RippleFee(BigInteger.TEN, BigInteger.TWO, app.units.FeeUnit.REGULAR)

        assertEquals("No stored wallet holds the key of $RECIPIENT", SendSteps.broadcastOutcome(wallet(RECIPIENT), SENDER, "1", fee))
    }

    private fun hex(bytes: ByteArray) = HexUtils.toHex(bytes).uppercase()

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

        /** The XRP account (m/44'/144'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3"
        const val RECIPIENT = "rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe"

        /** The DestinationTag field (UInt32, field 14) holding 4242. */
        const val TAG_4242 = "2E00001092"
    }
}
