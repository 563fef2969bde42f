package app.send2

import app.alerts.Fee
import app.support.HexUtils
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import io.noone.androidwallet.App
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ripple.XrpKeys
import testing.ApiServer
import testing.call
import testing.text
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8 on the XRP Ledger: a confirmed XRP send is a Payment from the account of the wallet's
 * phrase (m/44'/144'/0'/0/0) at the sequence the server's XRP proxy gives for it, signed with that
 * account's key and pushed through the proxy.
 */
@RunWith(RobolectricTestRunner::class)
class XrpSendTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer()
        StoredAssets.credential()
        // The account of the stored phrase: 25 XRP, next sequence 100.
        server.answer("GET /proxy/xrp/account?address=$SENDER", """{"balance":"25000000","sequence":100}""")
        server.answer("GET /proxy/xrp/ledger", """{"ledgerIndex":90000000}""")
        server.answer("POST /proxy/xrp/pushtx", """{"hash":"5A1E"}""")
    }

    @After
    fun tearDown() = server.close()

    private fun wallet(address: String, id: String): RippleWallet = RippleWallet(
        BigInteger.valueOf(25_000_000), "XRP", "XRP", "", "", BigDecimal.ZERO, BigDecimal.ZERO, 6, 0, 0, "", "", id, null, null
    ).apply { this.address = address }

    @Test
    fun aConfirmedXrpSendIsAPaymentSignedByTheWalletAndPushedThroughTheProxy() {
        App.appComponent.walletEntityDaoProvider.get().insert(wallet(SENDER, "ripple")).blockingAwait()

        // The send screen, for 12.5 XRP to the recipient, with a fee of 10 + 2 drops chosen (in drops, as the send check reads an XRP fee).
        SendSteps.confirmSend(RECIPIENT, "ripple", "12.5", Fee.TokenFee(BigInteger.TEN, BigInteger.TWO, BigInteger.ONE, "XRP"))

        val pushed = server.requests().single { it.call == "POST /proxy/xrp/pushtx" }.text
        val tx = pushed.substringAfter("\"tx\":\"").substringBefore("\"")
        // Payment (type 0), Sequence 100, LastLedgerSequence 90000020, Amount 12500000 drops, Fee 12 drops
        assertTrue(tx, tx.startsWith("120000" + "2400000064" + "201B055D4A94" + "614000000000BEBC20" + "68400000000000000C" + "7321"))
        assertTrue(tx, tx.endsWith("8114" + hex(RippleAddressValidator.accountId(SENDER)) + "8314" + hex(RippleAddressValidator.accountId(RECIPIENT))))

        // The public key is the wallet's, and the signature verifies over the transaction without it.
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
    }

    @Test
    fun anXrpWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        val fee = Fee.TokenFee(BigInteger.TEN, BigInteger.TWO, BigInteger.ONE, "XRP")

        val error = SendSteps.broadcastOutcome(wallet(RECIPIENT, "ripple-2"), SENDER, "1", fee)

        assertEquals("No stored wallet holds the key of $RECIPIENT", error)
        assertTrue(server.requests().isEmpty())
    }

    private fun hex(bytes: ByteArray) = HexUtils.toHex(bytes).uppercase()

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

        /** The XRP account (m/44'/144'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3"
        const val RECIPIENT = "rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe"
    }
}
