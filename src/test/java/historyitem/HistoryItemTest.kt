package historyitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bottomnav.MainFragment
import app.list.HistoryFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import obtaria.ObtaRiaFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppFlow
import testing.ScreenHost
import testing.StoredAssets

/** Job 19 from MainActivity: a history entry's explorer button opens the page the app's server names for its asset. */
@RunWith(RobolectricTestRunner::class)
class HistoryItemTest {

    @Test
    fun anEntryOpensItsExplorerPage() {
        AppFlow.freshInstall()
        try {
            val activity = AppFlow.onboard("123456").get()
            RxJavaPlugins.setIoSchedulerHandler(null) // the history reads the database on the io threads, as on a device
            val credential = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().single().idCredential
            StoredAssets.add(credential, "eth", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
            StoredAssets.exec("INSERT INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, 'eth-1')", credential, "eth")
            StoredAssets.exec(
                "INSERT INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, alias, sorting, " +
                    "last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, '0xme', '0', 18, '0', '', '', '', 0, 0, 'eth-1', 'eth', 1)",
                credential
            )
            StoredAssets.exec(
                "INSERT INTO evm_transactions (transaction_hash, id_credential, value, input, date, address_from, address_to, fee, raw, " +
                    "confirmations, tx_type, nonce, wallet_id, chain_id) VALUES ('0xt1', ?, '1', '', 1, '0xsender', '0xme', '0', '', '3', 1, 0, 'eth-1', 1)",
                credential
            )
            val home = AppFlow.awaitScreen<MainFragment>(activity)
            AppFlow.click(home.requireView().findViewById<View>(R.id.nav_wallets))
            AppFlow.idleUntil { home.currentFragment() is HistoryFragment }
            val history = home.currentFragment() as HistoryFragment
            AppFlow.idleUntil { history.historyPm.rows.isNotEmpty() }
            AppFlow.click(ScreenHost.row(history.requireView().findViewById<RecyclerView>(R.id.history_list), 0))

            val item = AppFlow.awaitScreen<HistoryItemFragment>(activity)
            AppFlow.idleUntil { item.binding.explorerButton.visibility == View.VISIBLE }
            AppFlow.click(item.binding.explorerButton)
            val browser = AppFlow.awaitScreen<ObtaRiaFragment>(activity)
            assertEquals("https://etherscan.io/tx/0xt1", shadowOf(browser.binding.webView).lastLoadedUrl)
        } finally {
            AppFlow.uninstall()
        }
    }
}
