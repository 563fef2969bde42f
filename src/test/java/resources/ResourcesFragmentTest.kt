package resources

import android.widget.ProgressBar
import android.widget.TextView
import app.wallet.tron.Account
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenTronResourcesBinding
import java.math.BigInteger
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost
import tron.TronWalletArgs

/** Job 31: the Tron wallet's energy and bandwidth, what is left of each and the TRX frozen for it. */
@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    @Test
    fun showsEnergyAndBandwidthOfTheTronWallet() {
        val tron = Account(
            1, BigInteger.TEN, BigInteger("5000000"), 0, "trx", 0L, "tron-1",
            BigInteger.valueOf(400), BigInteger.valueOf(100), BigInteger.valueOf(1500), BigInteger.valueOf(1500),
            BigInteger("2500000"), BigInteger("1000000")
        )
        App.appComponent.walletCacheProvider.get().insert(tron).blockingAwait()

        val screen = ScreenHost.show(ResourcesFragment().apply {
            arguments = androidx.core.os.bundleOf("args_wallet" to TronWalletArgs("tron-1"))
        })
        val list = (screen.binding as ScreenTronResourcesBinding).recyclerView

        val energy = ScreenHost.row(list, 0)
        assertEquals(screen.getString(R.string.resources_energy_title), energy.findViewById<TextView>(R.id.resource_title).text.toString())
        assertEquals("100 / 400", energy.findViewById<TextView>(R.id.resource_amount).text.toString())
        assertEquals(25, energy.findViewById<ProgressBar>(R.id.resource_progress).progress)
        assertEquals(screen.getString(R.string.resources_balance_format, "2.5", "TRX"),
            energy.findViewById<TextView>(R.id.resource_balance).text.toString())
        val bandwidth = ScreenHost.row(list, 1)
        assertEquals(100, bandwidth.findViewById<ProgressBar>(R.id.resource_progress).progress)
        assertEquals(screen.getString(R.string.resources_balance_format, "1", "TRX"),
            bandwidth.findViewById<TextView>(R.id.resource_balance).text.toString())

        (screen.binding as ScreenTronResourcesBinding).widgetTitle.backButton.performClick()
        ScreenHost.idle()
        assertEquals(listOf(MainMessage.Back), ScreenHost.messages(screen))
    }
}
