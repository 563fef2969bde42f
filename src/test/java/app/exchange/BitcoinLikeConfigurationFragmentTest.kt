/*
 * Shows the fragment through ScreenHost with a wallet id argument, flips its switch and confirms
 * it. It then checks the stored flag, the event the host activity received and that the fragment
 * was removed. ScreenHost.idle after each click lets queued work finish before the asserts.
 */
package app.exchange

import androidx.core.os.bundleOf
import app.databinding.DialogBitcoinLikeConfigurationBinding
import app.events2.Events
import io.noone.androidwallet.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.HostActivity
import testing.ScreenHost

/** The bitcoin-like wallet's configuration switch is kept, and confirming tells the opener and closes. */
@RunWith(RobolectricTestRunner::class)
class BitcoinLikeConfigurationFragmentTest {

    @Test
    fun switchIsKeptAndConfirmClosesWithTheWallet() {
        val screen = ScreenHost.show(BitcoinLikeConfigurationFragment().apply {
            // This argument is the id expected back in the WalletIdEvent.
            arguments = bundleOf("args_wallet_id" to "btc-1")
        })
        val binding = screen.binding as DialogBitcoinLikeConfigurationBinding
        val host = screen.requireActivity() as HostActivity
        assertFalse(binding.configurationSwitch.isChecked)

        binding.configurationSwitch.performClick()
        ScreenHost.idle()
        // Switching on is persisted to the data store gateway's flag.
        assertTrue(App.appComponent.dataStoreGatewayProvider.get().loadFlag())

        binding.confirmButton.performClick()
        ScreenHost.idle()
        assertEquals(listOf(Events.WalletIdEvent("btc-1")), host.messages)
        assertFalse(screen.isAdded)
    }
}
