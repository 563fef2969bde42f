package pending

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.wallet.dao.EvmTransactionDaoImpl
import app.wallet.model.OutgoingTransaction
import fragmentargs.withArguments
import io.noone.androidwallet.R
import io.noone.androidwallet.data.database.AppDatabase_Impl
import messages.FlowMessage
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.OffMain
import testing.ScreenHost
import testing.StoredAssets
import txstatus.TransactionStatusFragment
import java.math.BigInteger

/**
 * Job 19: the pending transactions (all, or only those the sync detected) are listed; signing one
 * follows it on its status screen, which shows it completed once the sync stores its confirmations.
 */
@RunWith(RobolectricTestRunner::class)
class PendingTransactionsFragmentTest {

    private val sent = "0x5c504ed432cb51138bcf09aa5e8a410dd4a1e204ef84bfed1be16dfba1b22060"
    private val detected = "0x88df016429689c079f3b2f6ad39fa052532c56795b733da78a91ebe6a713944b"

    private fun store(hash: String, type: Int, confirmations: Long, date: Long) {
        val dao = EvmTransactionDaoImpl(transaction.StoredData.database as AppDatabase_Impl)
        val tx = OutgoingTransaction(
            hash, 1, BigInteger("100000000000000000"), "", date, "0x52908400098527886E0F7030069857D2E4169EE7",
            "0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe", BigInteger("21000000000000"), "", BigInteger.valueOf(confirmations),
            type, 7, "eth-1", 1
        )
        OffMain.run { dao.createInsertTask(arrayListOf(tx)).blockingAwait() }
    }

    @Test
    fun aSignedPendingTransactionIsFollowedUntilConfirmed() {
        val credential = StoredAssets.credential()
        StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        StoredAssets.exec("INSERT OR REPLACE INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, ?)", credential, "ethereum", "eth-1")
        StoredAssets.exec(
            "INSERT OR REPLACE INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, " +
                "alias, sorting, last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, ?, '0', 18, '0', ?, ?, '', 0, 0, ?, ?, 1)",
            credential, "0x52908400098527886E0F7030069857D2E4169EE7", "Ethereum", "ETH", "eth-1", "ethereum"
        )
        store(sent, 2, 0, 2_000)      // sent from this device, not in a block yet
        store(detected, 0, 0, 1_000)  // seen by the sync, no confirmation yet

        val screen = OffMain.show(PendingTransactionsFragment().withArguments("ARGS_DEFAULT_TAB" to 0))
        val list = screen.binding.list
        ScreenHost.idleUntil { list.childCount == 2 }
        assertEquals("-0.1 ETH", list.getChildAt(0).findViewById<TextView>(R.id.pending_amount).text.toString())

        screen.binding.tabGroup.check(R.id.pending_tab_detected)
        ScreenHost.idleUntil { list.childCount == 1 }
        screen.binding.tabGroup.check(R.id.pending_tab_all)
        ScreenHost.idleUntil { list.childCount == 2 }

        list.getChildAt(0).findViewById<Button>(R.id.pending_sign).performClick()
        ScreenHost.idle()
        val sign = ScreenHost.messages(screen).single() as MainMessage.SignTransaction
        assertEquals(sent, sign.transaction.transactionHash)
        // The PIN was given: MainActivity hands the transaction back, and its status is followed.
        screen.signTransaction(sign.transaction)
        ScreenHost.idle()
        val open = ScreenHost.messages(screen).last() as MainMessage.OpenTransactionStatus
        assertEquals(sent, open.hash)
        assertEquals("ethereum", open.assetId)

        val status = OffMain.show(TransactionStatusFragment().withArguments("hash" to open.hash, "asset_id" to open.assetId))
        ScreenHost.idleUntil { status.binding.amount.text.isNotEmpty() }
        assertEquals("Pending", status.binding.status.text.toString())
        assertEquals(View.VISIBLE, status.binding.progress.visibility)

        store(sent, 0, 12, 2_000)
        ScreenHost.idleUntil { status.binding.status.text.toString() == "Completed" }
        assertEquals("Completed", status.binding.status.text.toString())
        assertEquals(View.GONE, status.binding.progress.visibility)
        status.binding.doneButton.performClick()
        ScreenHost.idle()
        assertEquals(FlowMessage.BackToWalletTab, ScreenHost.messages(status).last())
    }
}
