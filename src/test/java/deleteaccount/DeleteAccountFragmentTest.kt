/*
 * Tests the XRP account-delete screen against a fake server that answers the account, ledger and
 * push calls. The shown amount is the balance less the 200000-drop fee. The pushed transaction is
 * picked apart field by field, and its secp256k1 signature is checked against the embedded public
 * key. Other cases cover a bad destination, which stops before any push, and the presenter's fee
 * and account-age checks, traced with boundary numbers.
 */
package deleteaccount

import android.content.DialogInterface
import android.os.Bundle
import app.support.HexUtils
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import asset.AssetCategory
import asset.Network
import assets.Asset
import io.noone.androidwallet.App
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.ApiServer
import testing.ScreenHost
import testing.StoredAssets
import testing.call
import testing.text

/**
 * The XRP account-delete screen sends the wallet's whole balance, less the fee, to the
 * destination in a signed AccountDelete pushed through the wallet server's XRP proxy.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer()
        StoredAssets.credential()
        // The asset id "ripple" is the same id the screen receives as its argument.
        val asset = Asset(
            "ripple", "XRP", "XRP", 6, Asset.Type.NO_ASSET, AssetCategory.WALLET, Network.RIPPLE, null, null, null, null,
            "", "", "", ""
        )
        App.appComponent.walletEntityDaoProvider.get().insert(RippleWallet.Factory.create(0, asset)).blockingAwait()
        // The account of the stored phrase (m/44'/144'/0'/0/0): 25 XRP, sequence 100, well past 256 ledgers.
        server.answer("GET /proxy/xrp/account?address=$OWN", """{"balance":"25000000","sequence":100}""")
        server.answer("GET /proxy/xrp/ledger", """{"ledgerIndex":90000000}""")
        // The hash 5A1E returned here must appear in the success toast.
        server.answer("POST /proxy/xrp/pushtx", """{"hash":"5A1E"}""")
    }

    @After
    fun tearDown() = server.close()

    /**
     * The default amount comes from the 25000000-drop balance: 25000000 − 200000 = 24800000 drops,
     * which is 24.800000 at 6 decimals.
     */
    private fun open(amount: String = "24.800000"): DeleteAccountFragment {
        val screen = ScreenHost.show(DeleteAccountFragment().apply { arguments = Bundle().apply { putString("assetId", "ripple") } })
        ScreenHost.idleUntil { screen.binding.amountView.etCrypto.text.toString() == amount }
        assertEquals(amount, screen.binding.amountView.etCrypto.text.toString())
        return screen
    }

    @Test
    fun theAccountDeletedIsTheSelectedWalletsWhenItIsNotTheFirstStored() {
        // A second wallet, "Second", is stored on a new thread, and the test waits for the result;
        // getOrThrow rethrows a failure.
        val phrase = "legal winner thank year wave sausage worth useful legal winner thank yellow"
        var stored: Result<String>? = null
        App.appComponent.credentialStoreProvider.get().storeWallet(phrase, "Second", emptyList())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .subscribe({ stored = Result.success(it) }, { stored = Result.failure(it) })
        ScreenHost.idleUntil { stored != null }
        stored!!.getOrThrow()
        // This balance is 30000000 drops, so the screen must show 29.800000, not the first
        // wallet's 24.800000.
        server.answer("GET /proxy/xrp/account?address=${ripple.XrpKeys(phrase).address}", """{"balance":"30000000","sequence":7}""")

        open("29.800000")
    }

    @Test
    fun accountIsDeletedToTheDestinationAfterConfirmation() {
        val screen = open()
        screen.binding.addressView.etAddress.setText(DESTINATION)
        screen.binding.memoLayout.editText.setText("12345")
        screen.binding.btnConfirm.performClick()
        ScreenHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenHost.idleUntil { MainMessage.Back in ScreenHost.messages(screen) }

        assertEquals(listOf(MainMessage.ShowToast("The account is deleted (transaction 5A1E)"), MainMessage.Back), ScreenHost.messages(screen))
        val pushed = server.requests().single { it.call == "POST /proxy/xrp/pushtx" }.text
        // Takes the signed transaction hex between "tx":" and the next quote of the pushed body.
        val tx = pushed.substringAfter("\"tx\":\"").substringBefore("\"")
        // AccountDelete (type 21), Sequence 100, DestinationTag 12345, LastLedgerSequence 90000020, Fee 200000 drops
        assertTrue(tx, tx.startsWith("120015" + "2400000064" + "2E00003039" + "201B055D4A94" + "684000000000030D40" + "7321"))
        // The transaction must end with the own account id and then the destination's, each 20
        // bytes long.
        val accounts = "8114" + HexUtils.toHex(RippleAddressValidator.accountId(OWN)).uppercase() +
            "8314" + HexUtils.toHex(RippleAddressValidator.accountId(DESTINATION)).uppercase()
        assertTrue(tx, tx.endsWith(accounts))
        // The signature (after the public key) is the key's, over the transaction without it.
        val keyEnd = tx.indexOf("7321") + 4 + 66
        // The byte two hex digits after keyEnd gives the signature length in bytes; times 2 gives
        // its length in hex characters.
        val signatureLength = tx.substring(keyEnd + 2, keyEnd + 4).toInt(16) * 2
        val signature = tx.substring(keyEnd + 4, keyEnd + 4 + signatureLength)
        // The signed bytes are the prefix followed by the transaction with the signature field cut
        // out.
        val signed = HexUtils.decode("53545800" + tx.substring(0, keyEnd) + tx.substring(keyEnd + 4 + signatureLength))
        // The signature is DER-encoded: a sequence of two integers, r and s.
        val (r, s) = org.bouncycastle.asn1.ASN1Sequence.getInstance(HexUtils.decode(signature)).map {
            (it as org.bouncycastle.asn1.ASN1Integer).value
        }
        val curve = org.bouncycastle.asn1.sec.SECNamedCurves.getByName("secp256k1")
        val domain = org.bouncycastle.crypto.params.ECDomainParameters(curve.curve, curve.g, curve.n, curve.h)
        val verifier = org.bouncycastle.crypto.signers.ECDSASigner().apply {
            init(false, org.bouncycastle.crypto.params.ECPublicKeyParameters(curve.curve.decodePoint(HexUtils.decode(tx.substring(keyEnd - 66, keyEnd))), domain))
        }
        // Verifies the signature against the key read from the transaction, over the SHA-512-half
        // of the signed bytes.
        assertTrue(verifier.verifySignature(ripple.XrpKeys.sha512Half(signed), r, s))
    }

    @Test
    fun invalidDestinationIsRefusedAndNothingIsPushed() {
        val screen = open()
        screen.binding.addressView.etAddress.setText("rNotAnAddress")
        screen.binding.btnConfirm.performClick()
        // An invalid destination only fills the error text; no confirmation dialog opens and
        // nothing is pushed.
        ScreenHost.idleUntil { screen.binding.tvError.text.isNotEmpty() }

        assertEquals("Enter a valid XRP address", screen.binding.tvError.text.toString())
        assertTrue(ShadowDialog.getLatestDialog() == null)
        assertTrue(server.requests().none { it.call == "POST /proxy/xrp/pushtx" })
    }

    @Test
    fun accountMustCoverTheFeeAndBe256LedgersOld() {
        val keys = ripple.XrpKeys(PHRASE)
        fun check(balance: Long, sequence: Long) = DeleteAccountPresenter.validate(
            XrpAccountDelete.Account(keys, balance.toBigInteger(), sequence, 90000000), DESTINATION, "", true
        )
        // At ledger 90000000, sequence 89_999_744 is exactly 256 ledgers back, and a balance of
        // 200000 exactly covers the fee, so both limits pass.
        assertEquals(validation.ValidationResult.Valid, check(200_000, 89_999_744))
        // One drop short of the fee and 255 ledgers old, so both reasons are reported, reserve
        // first.
        assertEquals(
            listOf(validation.ValidationResult.Reason.INSUFFICIENT_RESERVE, validation.ValidationResult.Reason.ACCOUNT_TOO_NEW),
            (check(199_999, 89_999_745) as validation.ValidationResult.Invalid).reasons
        )
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val OWN = "rHsMGQEkVNJmpGWs8XUBoTBiAAbwxZN5v3"
        const val DESTINATION = "rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe"
    }
}
