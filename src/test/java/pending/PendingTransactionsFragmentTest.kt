/*
 * Covers the pending-transactions list, the transaction status screen and the speed-up flow. Rows
 * are written straight into the database through the generated DAO and through raw SQL via
 * StoredAssets, and the screens read them back. The type column separates transactions sent from
 * this device from those the sync detected. Storing the same hash again with confirmations turns
 * the status to Completed. The speed-up test installs and onboards the app, taps a row's sign
 * button, and enters the PIN. It then asks the server's EVM proxy for the replacement by hash and
 * checks that storage now holds the replacement instead of the original.
 */
package pending

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.pin.flow.CheckPinFragment
import app.wallet.dao.EvmTransactionDaoImpl
import app.wallet.model.OutgoingTransaction
import app.wallet.storage.EvmBlockRecord
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.data.database.AppDatabase_Impl
import messages.FlowMessage
import messages.MainMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppFlow
import testing.OffMain
import testing.ScreenHost
import testing.StoredAssets
import txstatus.TransactionStatusFragment
import java.math.BigInteger

/**
 * The pending transactions (all, or only those the sync detected) are listed; a speed-up,
 * behind the PIN, replaces one with a higher gas price through the node's proxy and follows the
 * replacement's status; a status screen shows a transaction completed once the sync stores its
 * confirmations.
 */
@RunWith(RobolectricTestRunner::class)
class PendingTransactionsFragmentTest {

    /**
     * The two hashes key the stored rows; the status test stores sent a second time to change the
     * row the status screen follows.
     */
    private val sent = "0x5c504ed432cb51138bcf09aa5e8a410dd4a1e204ef84bfed1be16dfba1b22060"
    private val detected = "0x88df016429689c079f3b2f6ad39fa052532c56795b733da78a91ebe6a713944b"

    /**
     * Writes one transaction of 100000000000000000 wei (0.1 ETH) from [from] to RECIPIENT; the
     * tests vary only hash, type, confirmations, date, sender and nonce.
     */
    private fun store(hash: String, type: Int, confirmations: Long, date: Long, from: String = ADDRESS, nonce: Long = 7) {
        val dao = EvmTransactionDaoImpl(transaction.StoredData.database as AppDatabase_Impl)
        val tx = OutgoingTransaction(
            hash, 1, BigInteger("100000000000000000"), "", date, from,
            RECIPIENT, BigInteger("21000000000000"), "", BigInteger.valueOf(confirmations),
            type, nonce, "eth-1", 1
        )
        // blockingAwait makes the row exist before store returns, so a screen shown next can find
        // it.
        OffMain.run { dao.createInsertTask(arrayListOf(tx)).blockingAwait() }
    }

    /** An Ethereum wallet of the test phrase at [address]. */
    private fun storeWallet(address: String): Int {
        // Registers the ethereum asset for the test phrase's credential, links it in wallets as
        // eth-1 and writes its evm_wallets row at [address] on chain 1; INSERT OR REPLACE lets the
        // same rows be written again without a conflict.
        val credential = StoredAssets.credential()
        StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        StoredAssets.exec("INSERT OR REPLACE INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, ?)", credential, "ethereum", "eth-1")
        StoredAssets.exec(
            "INSERT OR REPLACE INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, " +
                "alias, sorting, last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, ?, '0', 18, '0', ?, ?, '', 0, 0, ?, ?, 1)",
            credential, address, "Ethereum", "ETH", "eth-1", "ethereum"
        )
        // The credential id is returned so the caller can key further rows on it.
        return credential
    }

    @Test
    fun pendingTransactionsAreListedAndAStatusIsFollowedUntilConfirmed() {
        storeWallet(ADDRESS)
        store(sent, 2, 0, 2_000)      // sent from this device, not in a block yet
        store(detected, 0, 0, 1_000)  // seen by the sync, no confirmation yet

        // The screen is opened with its default tab argument set to 0, and the wait below expects
        // both stored rows on it.
        val screen = OffMain.show(PendingTransactionsFragment().withArguments("ARGS_DEFAULT_TAB" to 0))
        val list = screen.binding.list
        ScreenHost.idleUntil { list.childCount == 2 }
        // 100000000000000000 wei at 18 decimals is 0.1, shown with a minus sign and the ticker.
        assertEquals("-0.1 ETH", list.getChildAt(0).findViewById<TextView>(R.id.pending_amount).text.toString())

        screen.binding.tabGroup.check(R.id.pending_tab_detected)
        // The detected tab keeps just one of the two rows, and switching back to all restores
        // both.
        ScreenHost.idleUntil { list.childCount == 1 }
        screen.binding.tabGroup.check(R.id.pending_tab_all)
        ScreenHost.idleUntil { list.childCount == 2 }

        val status = OffMain.show(TransactionStatusFragment().withArguments("hash" to sent, "asset_id" to "ethereum"))
        // A non-empty amount means the status screen has loaded the stored transaction.
        ScreenHost.idleUntil { status.binding.amount.text.isNotEmpty() }
        assertEquals("Pending", status.binding.status.text.toString())
        assertEquals(View.VISIBLE, status.binding.progress.visibility)

        // The same hash is stored again with type 0 and 12 confirmations; the open status screen
        // picks this up without being reopened.
        store(sent, 0, 12, 2_000)
        ScreenHost.idleUntil { status.binding.status.text.toString() == "Completed" }
        assertEquals("Completed", status.binding.status.text.toString())
        assertEquals(View.GONE, status.binding.progress.visibility)
        status.binding.doneButton.performClick()
        ScreenHost.idle()
        // last() is used because the status screen may have posted other messages earlier.
        assertEquals(FlowMessage.BackToWalletTab, ScreenHost.messages(status).last())
    }

    @Test
    fun aSpeedUpAsksThePinAndReplacesTheTransactionThroughTheProxy() {
        AppFlow.freshInstall()
        // The finally block removes the install even when an assertion fails, so later tests start
        // clean.
        try {
            val activity = AppFlow.onboard("123456").get()
            // The first Ethereum account of the test phrase, which the node's stand-in funds, has sent nothing yet.
            val credential = storeWallet(SENDER)
            App.appComponent.walletEntityDaoProvider.get().insert(
                EvmBlockRecord(credential.toLong(), SENDER, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1, "eth", "ETH")
            ).blockingAwait()
            // A replacement has to reuse the nonce of the transaction it replaces; nonce 0 fits an
            // account that has sent nothing yet.
            store(sent, 2, 0, 2_000, from = SENDER, nonce = 0)
            // The list reads the database off the main thread, as on a device.
            RxJavaPlugins.setIoSchedulerHandler(null)
            activity.handleNavigationMessage(MainMessage.OpenAllPendingTransactions)
            val screen = AppFlow.awaitScreen<PendingTransactionsFragment>(activity)
            AppFlow.idleUntil { screen.binding.list.childCount == 1 }
            // The sign button on the single row starts the speed-up, which asks for the PIN first.
            AppFlow.click(screen.binding.list.getChildAt(0).findViewById<Button>(R.id.pending_sign))

            AppFlow.typePin(AppFlow.awaitScreen<CheckPinFragment>(activity), "123456")
            // The status screen opened after the PIN carries the replacement's hash in its hash
            // argument.
            val hash = AppFlow.awaitScreen<TransactionStatusFragment>(activity).requireArguments().getString("hash")!!

            // Asks the node through the app server's proxy for the replacement, to check its
            // sender and recipient.
            val replaced = rpc("eth_getTransactionByHash", hash)
            val stored = listOf(sent, hash).map { transaction.StoredData.transactions.find(it, null).blockingGet()?.hash }
            // One comparison covers the node's from and to, which it gives in lower case, and
            // storage: the original hash is no longer found and the replacement is.
            assertEquals(listOf(SENDER.lowercase(), RECIPIENT.lowercase(), null, hash), listOf(replaced.getString("from"), replaced.getString("to")) + stored)
        } finally {
            AppFlow.uninstall()
        }
    }

    /** What the node of chain 1 behind the app server's proxy answers [method] with. */
    private fun rpc(method: String, vararg params: String): JSONObject {
        // The proxy takes chainId, method and params as one JSON body; each param is sent as a
        // string.
        val body = JSONObject().put("chainId", 1).put("method", method).put("params", JSONArray(params.toList())).toString()
        val request = Request.Builder().url(App.appComponent.apiBaseUrl + "proxy/evm/rpc").post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; getJSONObject throws if the node's answer has no result object.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("result") }
    }

    /**
     * ADDRESS only owns the rows of the first test, SENDER is the account the speed-up signs with,
     * and RECIPIENT receives every stored transaction.
     */
    private companion object {
        const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe"
    }
}
