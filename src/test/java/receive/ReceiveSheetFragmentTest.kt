/*
 * Tests ReceiveSheetFragment hosted alone with a hand-written ETH wallet, and inside MainActivity
 * after a fresh install. Picking a wallet whose phrase has no backup first posts OpenBackupSheet
 * and keeps the list. handleBackupConfiguredRouting(true) then shows the address panel with its
 * text and QR image. Copy, QR and Payment go to the clipboard and to OpenQrCode and OpenPayment
 * messages. In MainActivity the sheet lives in persistentWalletsFragment, and the QR and payment
 * screens open in transferringTransactionFragment, the second bottom sheet. Setting backup_status
 * = 1 skips the backup step there.
 */
package receive

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import asset.AssetCategory
import asset.Network
import assets.Asset
import io.noone.androidwallet.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import io.noone.androidwallet.R
import messages.BackupMessage
import messages.MainMessage
import messages.ReceiveMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import payment.PaymentFragment
import qrcode.QrCodeFragment
import testing.AppFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.PaymentData
import testing.ScreenHost
import testing.StoredAssets

/**
 * The user picks a wallet on the receive sheet; with the phrase not backed up the backup
 * sheet comes first, then the wallet's address is shown with its QR code, copied, shown large and
 * turned into a payment request.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveSheetFragmentTest {

    /**
     * Written into evm_wallets by hand rather than derived from the phrase, so only the first test
     * shows it.
     */
    private val address = "0x52908400098527886E0F7030069857D2E4169EE7"

    /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
    private val tronAddress = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"

    /** An ETH wallet receiving on [address], stored for the wallet of the test phrase. */
    private fun storeEthWallet() {
        // The credential is made with an empty list, and the test then expects exactly one row,
        // the Ethereum one added below.
        val credential = StoredAssets.credential(emptyList())
        StoredAssets.add(credential, "ethereum", "Ethereum", "ETH", 18, "", "eth", "WALLET", 0)
        StoredAssets.exec("INSERT OR REPLACE INTO wallets (credential_id, asset_id, wallet_id) VALUES (?, ?, ?)", credential, "ethereum", "eth-1")
        StoredAssets.exec(
            "INSERT OR REPLACE INTO evm_wallets (evm_wallets_id_credential, address, balance, decimals, block_height, name, short_name, " +
                "alias, sorting, last_sync_time, wallet_id, evm_wallets_asset_id, chain_id) VALUES (?, ?, '0', 18, '0', ?, ?, '', 0, 0, ?, ?, 1)",
            credential, address, "Ethereum", "ETH", "eth-1", "ethereum"
        )
    }

    @Test
    fun aPickedWalletShowsItsAddressQrAndPaymentRequest() {
        storeEthWallet()

        val sheet = testing.OffMain.show(ReceiveSheetFragment())
        val binding = sheet.binding
        // The list fills asynchronously, so the test waits for the one row before reading it.
        ScreenHost.idleUntil { binding.list.childCount == 1 }
        val row = binding.list.getChildAt(0)
        assertEquals("Ethereum", row.findViewById<TextView>(R.id.contact_name).text.toString())
        row.performClick()
        ScreenHost.idleUntil { ScreenHost.messages(sheet).isNotEmpty() }
        assertEquals(listOf(BackupMessage.OpenBackupSheet), ScreenHost.messages(sheet))
        // After the pick the list panel is still the one showing.
        assertEquals(View.VISIBLE, binding.listPanel.visibility)

        // The backup sheet reports the phrase backed up: the wallet's address is shown.
        sheet.handleBackupConfiguredRouting(true)
        ScreenHost.idle()
        assertEquals(View.VISIBLE, binding.addressPanel.visibility)
        assertEquals(address, binding.address.text.toString())
        // The QR image is set together with the address.
        assertNotNull(binding.qrImage.drawable)

        binding.copyButton.performClick()
        binding.qrButton.performClick()
        binding.paymentButton.performClick()
        ScreenHost.idle()
        val clipboard = sheet.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Messages accumulate over the whole test, so OpenBackupSheet is still first; the payment
        // request carries network eth, 18 decimals and the stored asset id.
        assertEquals(
            listOf(
                BackupMessage.OpenBackupSheet,
                MainMessage.OpenQrCode("Ethereum", address),
                ReceiveMessage.OpenPayment(PaymentData(address = address, network = "eth", assetId = "ethereum", ticker = "ETH", decimals = 18))
            ),
            ScreenHost.messages(sheet)
        )
    }

    /** From MainActivity: the wallets of every chain the app makes, those whose address is derived from the seed too, show their addresses. */
    @Test
    fun eachChainsWalletIsListedWithItsAddress() {
        AppFlow.freshInstall()
        // The finally block removes the install even when an assertion fails.
        try {
            // The credential is stored before onboarding finishes, so the app starts with the test
            // phrase's wallets.
            StoredAssets.credential()
            val activity = AppFlow.finishOnboarding("123456").get()
            // With the phrase marked as backed up, picking a wallet goes straight to its address.
            StoredAssets.exec("UPDATE credentials SET backup_status = 1")
            val tron = Asset("tron", "Tron", "TRX", 6, Asset.Type.TRON, AssetCategory.WALLET, Network.TRX, "tron", null, null, null, "", "", "", "")
            // Tron is added through the wallet controller on the IO dispatcher, so its address
            // comes from the seed, as tronAddress does.
            runBlocking(Dispatchers.IO) { App.appComponent.walletControllerProvider.get().add(tron) }
            // A null handler puts RxJava back on its own IO scheduler, so the sheet's database
            // reads leave the main thread.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(null)
            activity.handleNavigationMessage(ReceiveMessage.OpenReceiveSheet)
            val manager = activity.supportFragmentManager
            // The safe casts give null until the sheet and its list exist, so the poll keeps
            // waiting instead of throwing; 3 rows are Bitcoin, Ethereum and Tron.
            AppFlow.idleUntil { (manager.findFragmentById(R.id.persistentWalletsFragment) as? ReceiveSheetFragment)?.binding?.list?.childCount == 3 }
            val sheet = manager.findFragmentById(R.id.persistentWalletsFragment) as ReceiveSheetFragment
            val rows = (0 until 3).map { sheet.binding.list.getChildAt(it) }
            assertEquals(
                mapOf("Bitcoin" to "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu", "Ethereum" to "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "Tron" to tronAddress),
                rows.associate { it.findViewById<TextView>(R.id.contact_name).text.toString() to it.findViewById<TextView>(R.id.contact_address).text.toString() }
            )
            // single throws unless exactly one row is named Tron.
            AppFlow.click(rows.single { it.findViewById<TextView>(R.id.contact_name).text == "Tron" })
            AppFlow.idleUntil { sheet.binding.addressPanel.visibility == View.VISIBLE }
            assertEquals(tronAddress, sheet.binding.address.text.toString())
        } finally {
            AppFlow.uninstall()
        }
    }

    /** The QR code and payment screens open above the sheet (in the second sheet); Back returns to the sheet. */
    @Test
    fun theQrCodeAndPaymentScreensOpenAboveTheSheetAndBackReturnsToIt() {
        AppFlow.freshInstall()
        try {
            val activity = AppFlow.onboard("123456").get()
            StoredAssets.exec("UPDATE credentials SET backup_status = 1")
            // The sheet reads the database off the main thread, as on a device.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(null)
            activity.handleNavigationMessage(ReceiveMessage.OpenReceiveSheet)
            val manager = activity.supportFragmentManager
            // The new wallet's wallets, its Ethereum one among them.
            val ethereum = {
                (manager.findFragmentById(R.id.persistentWalletsFragment) as? ReceiveSheetFragment)?.binding?.list?.let { list ->
                    (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { it.findViewById<TextView>(R.id.contact_name).text == "Ethereum" }
                }
            }
            AppFlow.idleUntil { ethereum() != null }
            val sheet = manager.findFragmentById(R.id.persistentWalletsFragment) as ReceiveSheetFragment
            AppFlow.click(ethereum()!!)
            AppFlow.idleUntil { sheet.binding.addressPanel.visibility == View.VISIBLE }

            // The same open-and-back round is run for the QR code screen and then for the payment
            // screen.
            for ((button, screen) in listOf(sheet.binding.qrButton to QrCodeFragment::class, sheet.binding.paymentButton to PaymentFragment::class)) {
                AppFlow.click(button)
                AppFlow.idleUntil { screen.isInstance(manager.findFragmentById(R.id.transferringTransactionFragment)) }
                assertTrue(screen.isInstance(manager.findFragmentById(R.id.transferringTransactionFragment)))
                // The screen above the list opens in the second bottom sheet, expanded.
                assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.mSecondBottomSheetBehavior.state)
                activity.onBackPressed()
                AppFlow.idleUntil { manager.findFragmentById(R.id.transferringTransactionFragment) == null }
                // assertSame shows Back left the original sheet in place instead of a new one.
                assertSame(sheet, manager.findFragmentById(R.id.persistentWalletsFragment))
                // The first sheet is still expanded after Back.
                assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.mFirstBottomSheetBehavior.state)
            }
        } finally {
            AppFlow.uninstall()
        }
    }
}
