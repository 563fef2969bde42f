package app.send2

import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * For an ERC-20 token: its send is a call of the token contract's transfer(recipient, amount) sending no
 * coin, at the fee confirmed, signed with the key of the wallet's phrase for the chain, which the node behind the server's RPC proxy runs.
 */
@RunWith(RobolectricTestRunner::class)
class EvmTokenSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** The Ethereum wallet of the stored phrase with its USDT (6 decimals), as the node's ledger funds them. */
    private fun storeWallets(): EvmErc20Token {
        val credential = StoredAssets.credential().toLong()
        val eth = EvmBlockRecord(credential, SENDER, BigInteger.TWO * BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        val usdt = EvmErc20Token(credential, CONTRACT, BigInteger.valueOf(12_500_000), 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1")
        SendSteps.store(eth, usdt)
        return usdt
    }

    @Test
    fun aTokenSendFromItsHomeRowCallsTheContractsTransferAtTheFeeShown() {
        val usdt = storeWallets()

        // A custom fee typed: 30 gwei for each of the 46,596 gas the node's run of the transfer takes.
        val sheet = SendSteps.confirmSend(RECIPIENT, "2.5", from = usdt, customFee = "0.00139788")

        // The node ran the contract's transfer signed by the wallet: the token moved, no coin was sent.
        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(listOf(BigInteger.valueOf(2_500_000), BigInteger.valueOf(10_000_000)), listOf(server.balance("usdt_erc20", RECIPIENT), server.balance("usdt_erc20", SENDER)))
        // The sender paid in ETH the fee the sheet showed, the one typed: the gas the node's run of the transfer took, at its price.
        val shown = BigDecimal(Regex("[0-9]+\\.[0-9]+").find(sheet.pm.confirmState.value!!.feeAmount!!)!!.value)
        assertEquals(BigDecimal("0.00139788"), shown)
        assertEquals(BigInteger.TWO * BigInteger.TEN.pow(18) - shown.movePointRight(18).toBigIntegerExact(), server.balance("eth", SENDER))
    }

    /** With 0.0006 ETH on the node, less than the transfer's fee, the form refuses the send: the coin can't pay the token's network fee. */
    @Test
    fun aTokenSendTheCoinCannotPayIsRefusedUnderTheForm() {
        server.rpc("eth_getBalance", "0x221b262dd8000")
        val usdt = storeWallets()
        val send = SendSteps.openSend(RECIPIENT, from = usdt)
        testing.AppFlow.idleUntil {
            io.noone.androidwallet.App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().first { it.id == "eth-1" }.availableBalance == BigInteger.valueOf(600_000_000_000_000)
        }
        SendSteps.pickFee(send, 0)

        assertEquals(null, SendSteps.sendOn(send, "2.5"))
        val message = org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_not_enough_fee, "Ethereum")
        assertEquals(message, (send.binding as io.noone.androidwallet.databinding.ScreenSendAmountBinding).tvBottomError.text.toString())
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
        const val CONTRACT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
    }
}
