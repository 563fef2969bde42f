package app.send2

import app.alerts.Fee
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8 for an ERC-20 token: its send is a call of the token contract's transfer(recipient, amount) sending no
 * coin, signed with the key of the wallet's phrase for the chain, which the node behind the server's RPC proxy runs.
 */
@RunWith(RobolectricTestRunner::class)
class EvmTokenSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    @Test
    fun aTokenSendCallsTheContractsTransferSignedByTheWallet() {
        // An Ethereum wallet of the stored phrase with its USDT (6 decimals), as the node's ledger funds them.
        val credential = StoredAssets.credential().toLong()
        val eth = EvmBlockRecord(credential, SENDER, BigInteger.TWO * BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L, "eth-1", "ethereum", 1L, "ethereum", "ETH")
        val usdt = EvmErc20Token(credential, CONTRACT, BigInteger.valueOf(12_500_000), 6, "Tether", "USDT", 1, "", 0L, "", "", "tether", "usdt-1", 1L, "eth-1")
        SendSteps.store(eth, usdt)

        // The fee the send shows for the transfer (its data to the contract), before the node runs it.
        val data = app.encoding.ParsedAmount.from(RECIPIENT, BigInteger.valueOf(12_500_000)).data
        val shown = io.noone.androidwallet.App.appComponent.getFeeUseCaseProvider.get().estimateFee(usdt, message = data).blockingGet().first().amount()
        val outcome = SendSteps.broadcastOutcome(usdt, RECIPIENT, "12.5", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.0013"), "$", "USD", BigDecimal("3000")))

        val raw = JSONObject(server.sent("POST /proxy/evm/rpc")).getJSONArray("params").getString(0)
        assertEquals("sent as " + Hash.sha3(raw), outcome)
        assertEquals(BigInteger.valueOf(12_500_000), server.balance("usdt_erc20", RECIPIENT))
        val tx = TransactionDecoder.decode(raw) as SignedRawTransaction
        assertEquals(listOf(SENDER.lowercase(), CONTRACT.lowercase(), BigInteger.ZERO), listOf(tx.from, tx.to, tx.value))
        // The pending send's event starts the token wallet's sync, which is logged by its id.
        app.bottomnav.TxEventLogger.accept(listOf(eth, usdt))
        // The fee shown is the pushed transaction's: its gas limit at its gas price.
        assertEquals(BigDecimal(tx.gasLimit * tx.gasPrice).movePointLeft(18).stripTrailingZeros(), shown.stripTrailingZeros())
        // With 0.0006 ETH left, less than that fee, the form refuses the send: the coin can't pay the token's network fee.
        val fee = app.wallet.fee.FeeCalculator.Fixed(app.wallet.fee.FeeInfo(app.units.FeeUnit.REGULAR, shown))
        val errors = send.validation.FeeBalanceExceptionsMapper(usdt, fee, common.EventWrapper(null), BigDecimal("12.5"), false).apply(BigDecimal("0.0006") to "Ethereum")
        val form = send.validation.ValidationErrorMapper(io.noone.androidwallet.App.appComponent.resourcesRepositoryProvider.get())
            .mapValidationResult(domain.TransferValidator.ValidationResult(errors))
        val message = org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_not_enough_fee, "Ethereum")
        assertEquals(ui.state.ErrorState.Visible(message), form.networkError)
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
        const val CONTRACT = "0xdAC17F958D2ee523a2206206994597C13D831ec7"
    }
}
