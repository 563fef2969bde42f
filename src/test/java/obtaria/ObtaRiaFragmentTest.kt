/*
 * Runs the in-app browser end to end on a fresh install. A local ApiServer serves a page,
 * MainActivity is told to open its URL, and the test then plays the page's side by calling the
 * AndroidBridge JavaScript interface directly. Each answer is read from the last script the
 * WebView evaluated, so requests are sent and awaited one after another. A personal_sign request
 * is approved and its signature is checked by recovering the signer's address with web3j. A second
 * one is rejected and must come back as a failed result.
 */
package obtaria

import app.walletconnect.sessionrequest.approveOrReject
import app.walletconnect.sessionrequest.rows
import app.walletconnect.sessionrequest.shownRequest
import app.wallet.storage.EvmBlockRecord
import io.noone.androidwallet.App
import messages.MainMessage
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import testing.ApiServer
import testing.AppFlow
import testing.StoredAssets
import web3.EventBridge
import java.math.BigInteger

/**
 * From MainActivity a dApp page served on this machine opens in the browser; the page
 * asks for the wallet's accounts, has a message signed by the wallet's key on the request screen,
 * and the user rejects its second request.
 */
@RunWith(RobolectricTestRunner::class)
class ObtaRiaFragmentTest {

    /**
     * A new server per test instance; tearDown closes it together with the install.
     */
    private val server = ApiServer()

    /** The Ethereum account (m/44'/60'/0'/0/0) of the phrase StoredAssets stores. */
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @After
    fun tearDown() {
        // The server is closed before the install is removed, after every test whether it passed
        // or failed.
        server.close()
        AppFlow.uninstall()
    }

    @Test
    fun theDappGetsTheAccountsAndASignatureAndTheRejection() {
        AppFlow.freshInstall()
        // An EVM wallet row for the test address, so the account request has an address to return;
        // blockingAwait makes the insert land before the activity is launched.
        App.appComponent.walletEntityDaoProvider.get().insert(
            EvmBlockRecord(StoredAssets.credential().toLong(), address, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1, "eth", "ETH")
        ).blockingAwait()
        val activity = AppFlow.launch().get()
        // The page's own script also posts eth_requestAccounts on load; the test posts the same
        // request below and waits for an answer by method name.
        server.answer("GET /dapp", "<html><script>window.AndroidBridge.postMessage('{\"method\":\"eth_requestAccounts\"}', '1')</script></html>")
        val url = App.appComponent.apiBaseUrl + "dapp"
        activity.handleNavigationMessage(MainMessage.OpenUrl(url))
        val screen = AppFlow.awaitScreen<ObtaRiaFragment>(activity)
        val page = shadowOf(screen.binding.webView)
        assertEquals(url, page.lastLoadedUrl)
        // Robolectric's shadow keeps each object added with addJavascriptInterface, so the test
        // can call the bridge the way the page's script would.
        val bridge = page.getJavascriptInterface("AndroidBridge") as EventBridge

        bridge.postMessage("""{"method":"eth_requestAccounts","params":[]}""", "1")
        // The answer is one onResult call: the method, the accounts as an escaped JSON array
        // string, and true for success.
        assertEquals("""window.ethereum.onResult("eth_requestAccounts", "[\"$address\"]", true);""", answer(page, "eth_requestAccounts"))

        val message = "Sign in to the dApp"
        // personal_sign params are the message as 0x-prefixed hex followed by the address;
        // JSONArray renders the list as the JSON array text inside the request.
        bridge.postMessage("""{"method":"personal_sign","params":${JSONArray(listOf(Numeric.toHexString(message.toByteArray()), address))}}""", "2")
        // The request screen names the wallet that signs.
        assertTrue(shownRequest(activity).rows().contains("Wallet: $address"))
        approveOrReject(activity, approve = true)
        val signed = answer(page, "personal_sign")
        // The regex takes the 0x hex that ends just before an escaped quote in the evaluated
        // script; in the decoded bytes, 0..31 are r, 32..63 are s and byte 64 is v, in the order
        // SignatureData takes them here.
        val signature = Numeric.hexStringToByteArray(Regex("\"(0x[0-9a-f]+)\\\\\"").find(signed)!!.groupValues[1])
        // signedPrefixedMessageToKey adds the Ethereum signed-message prefix before recovering the
        // public key; Keys.getAddress returns lower-case hex without 0x, hence the lowercase
        // comparison.
        val signer = Sign.signedPrefixedMessageToKey(message.toByteArray(),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64)))
        assertEquals(address.lowercase(), "0x" + Keys.getAddress(signer))

        bridge.postMessage("""{"method":"personal_sign","params":${JSONArray(listOf(Numeric.toHexString("Again".toByteArray()), address))}}""", "3")
        approveOrReject(activity, approve = false)
        // after = signed keeps the wait from returning the approved answer, which stays the last
        // evaluated script until the rejection replaces it.
        assertEquals("""window.ethereum.onResult("personal_sign", "User rejected.", false);""", answer(page, "personal_sign", after = signed))
    }

    /** The next script the browser runs in the page for [method] (other than [after]). */
    private fun answer(page: org.robolectric.shadows.ShadowWebView, method: String, after: String? = null): String {
        // lastEvaluatedJavascript holds only the latest script, so each answer must be awaited
        // before the next request; orEmpty covers the null before any script has run.
        AppFlow.idleUntil { page.lastEvaluatedJavascript.orEmpty().contains("\"$method\"") && page.lastEvaluatedJavascript != after }
        return page.lastEvaluatedJavascript
    }
}
