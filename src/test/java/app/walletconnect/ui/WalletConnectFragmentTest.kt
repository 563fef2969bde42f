package app.walletconnect.ui

import app.disconnect.DisconnectDialogFragment
import app.walletconnect.WalletConnectConnectDialog
import app.wallet.storage.EvmBlockRecord
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.reown.android.Core
import com.reown.walletkit.client.Peer
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.DialogBaseDialogBinding
import app.databinding.DialogWalletConnectConnectBinding
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import messages.WalletConnectMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scanner.QrScannerFragment
import testing.AppFlow
import testing.ScreenHost
import java.math.BigInteger

/**
 * A dApp's pairing link, scanned from the WalletConnect screen, brings its proposal to the
 * connect dialog; connecting settles a session on the wallet's Ethereum account, which the screen
 * lists, and disconnecting it there ends it for the dApp too.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConnectFragmentTest {

    private val address = "0x52908400098527886E0F7030069857D2E4169EE7"

    @Test
    fun aScannedDappIsConnectedListedAndDisconnected() {
        val (dapp, activity) = dappAndMainScreen()
        activity.handleNavigationMessage(WalletConnectMessage.OpenSessions)
        ScreenHost.idle()
        val screen = activity.supportFragmentManager.findFragmentByTag(WalletConnectFragment::class.java.name) as WalletConnectFragment

        // Pair: the screen opens the scanner, which reads the dApp's link.
        screen.binding.button.performClick()
        ScreenHost.idle()
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        activity.supportFragmentManager.fragments.filterIsInstance<QrScannerFragment>().single()
        val uri = dapp.connect(mapOf("eip155" to Wallet.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged"))))
        // The link read is paired as the scanner pairs it; the main screen then takes the scanner
        // down and has the WalletConnect screen answer the proposal with its connect dialog.
        activity.handleNavigationMessage(WalletConnectMessage.Pair(uri))
        ScreenHost.idleUntil { activity.supportFragmentManager.fragments.none { it is QrScannerFragment } }
        val proposal = app.wallet2.WalletKitDelegate.pendingProposal!!.first
        assertEquals("Swap", proposal.name)
        assertTrue(activity.supportFragmentManager.findFragmentById(io.noone.androidwallet.R.id.mainFragmentContainer) === screen)
        ScreenHost.idleUntil { screen.childFragmentManager.findFragmentByTag(WalletConnectConnectDialog::class.java.name)?.view != null }

        val connect = screen.childFragmentManager.findFragmentByTag(WalletConnectConnectDialog::class.java.name) as WalletConnectConnectDialog
        (connect.binding as DialogWalletConnectConnectBinding).btnConnect.performClick()
        ScreenHost.idleUntil { dapp.session != null && screen.adapter.currentList.any { it is io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem } }

        assertEquals(listOf("eip155:1:$address"), dapp.session!!.namespaces.getValue("eip155").accounts)
        val item = screen.adapter.currentList.filterIsInstance<io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem>().single()
        assertEquals("Swap", item.name)

        // Disconnect: a tap on the listed session opens its dialog, which ends it; the list drops it.
        AppFlow.click(ScreenHost.row(screen.binding.supportChainList, 0))
        val disconnect = screen.childFragmentManager.findFragmentByTag(DisconnectDialogFragment::class.java.name) as DisconnectDialogFragment
        (disconnect.binding as DialogBaseDialogBinding).primaryButton.performClick()
        ScreenHost.idleUntil { dapp.session == null && screen.adapter.currentList.none { it is io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem } }

        assertTrue(screen.adapter.currentList.none { it is io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem })
        assertNull(dapp.session)
        assertTrue(dapp.received.any { it is Wallet.Model.SessionDelete })
        assertTrue(WalletKit.getListOfActiveSessions().isEmpty())

        // Another dApp's link opened as a deep link while the screen is open: the screen stays and answers with its connect dialog.
        val other = Peer(Core.Model.AppMetaData("Lend", "A dApp", "https://lend.example", emptyList(), null))
        activity.handleNavigationMessage(WalletConnectMessage.Pair(
            other.connect(mapOf("eip155" to Wallet.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged"))))))
        lateinit var answer: WalletConnectConnectDialog
        ScreenHost.idleUntil { screen.childFragmentManager.fragments.filterIsInstance<WalletConnectConnectDialog>().firstOrNull { it !== connect && it.view != null }?.also { answer = it } != null }
        assertTrue(activity.supportFragmentManager.findFragmentById(io.noone.androidwallet.R.id.mainFragmentContainer) === screen)
        (answer.binding as DialogWalletConnectConnectBinding).btnConnect.performClick()
        ScreenHost.idleUntil { other.session != null }
        assertEquals(listOf("eip155:1:$address"), other.session!!.namespaces.getValue("eip155").accounts)
    }

    /** A dApp's link opened as a deep link, the screen not open: the screen opens with the connect dialog, its buttons worded and the dApp's address shown. */
    @Test
    fun aDeepLinkedDappsProposalOpensTheScreenToAnswerIt() {
        val (dapp, activity) = dappAndMainScreen()

        activity.handleNavigationMessage(WalletConnectMessage.Pair(
            dapp.connect(mapOf("eip155" to Wallet.Model.Namespace.Proposal(listOf("eip155:1"), listOf("personal_sign"), listOf("accountsChanged"))))))
        val dialog = { (activity.supportFragmentManager.findFragmentByTag(WalletConnectFragment::class.java.name) as? WalletConnectFragment)
            ?.childFragmentManager?.findFragmentByTag(WalletConnectConnectDialog::class.java.name) as? WalletConnectConnectDialog }
        ScreenHost.idleUntil { dialog()?.view != null }

        val binding = dialog()!!.binding as DialogWalletConnectConnectBinding
        assertEquals(listOf("Connect", "Reject", "https://swap.example"),
            listOf(binding.btnConnect.text.toString(), binding.btnClose.text.toString(), binding.tvUrl.text.toString()))
        binding.btnConnect.performClick()
        ScreenHost.idleUntil { dapp.session != null }
        assertEquals(listOf("eip155:1:$address"), dapp.session!!.namespaces.getValue("eip155").accounts)
    }

    /** The wallet's Ethereum account stored, a dApp and the main screen. */
    private fun dappAndMainScreen(): Pair<Peer, MainActivity> {
        RxJavaPlugins.setIoSchedulerHandler(null)
        testing.StoredAssets.credential(emptyList()) // the owner of the wallets rows
        App.appComponent.walletEntityDaoProvider.get().insert(
            EvmBlockRecord(1, address, BigInteger.ZERO, 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1, "eth", "ETH")
        ).blockingAwait()
        val activity = AppFlow.launch().get()
        return Peer(Core.Model.AppMetaData("Swap", "A dApp", "https://swap.example", emptyList(), null)) to activity
    }
}
