package app.send2

import app.alerts.Fee
import app.wallet.storage.EvmBlockRecord
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import status.TransactionStatus
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * On an EVM chain, from MainActivity: home's send of ETH scans the recipient, the fee row offers the node's
 * gas price, and the confirmed send, signed with the key of the wallet's phrase at the fee confirmed, is taken by
 * the node behind the server's RPC proxy.
 */
@RunWith(RobolectricTestRunner::class)
class EvmSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** An Ethereum wallet of the stored phrase at [address], holding the 2 ETH of the node's ledger. */
    private fun eth(address: String) = EvmBlockRecord(
        StoredAssets.credential().toLong(), address, BigInteger.TWO * BigInteger.TEN.pow(18), 18, "0", "Ethereum", "ETH", "", 0, 0L,
        "eth-1", "ethereum", 1L, "ethereum", "ETH"
    )

    @Test
    fun anEthSendFromHomeIsSignedByTheWalletAndTakenByTheNode() {
        SendSteps.store(eth(SENDER))
        // The node's gas price rises to 40 gwei once the fee is shown: the send keeps the fee confirmed.
        val sheet = SendSteps.confirmSend(RECIPIENT, "0.25") { server.rpc("eth_gasPrice", "0x9502f9000") }

        val raw = JSONObject(server.sent("POST /proxy/evm/rpc")).getJSONArray("params").getString(0)
        assertEquals(Hash.sha3(raw), sheet.pm.successState.value?.hash)
        assertEquals(BigInteger("250000000000000000"), server.balance("eth", RECIPIENT))
        val tx = TransactionDecoder.decode(raw) as SignedRawTransaction
        val fee = (sheet.requireArguments().getSerializable("args_fee") as BigDecimal).stripTrailingZeros()
        assertEquals(listOf(SENDER.lowercase(), 1L, fee), listOf(tx.from, tx.chainId, BigDecimal(tx.gasPrice * tx.gasLimit).movePointLeft(18).stripTrailingZeros()))
        // The history holds the send at once, pending, as the pending transactions' speed-up reads it.
        val stored = transaction.StoredData.transactions.find(Hash.sha3(raw), null).blockingGet()
        assertEquals(listOf(TransactionStatus.SEND_PENDING, "250000000000000000", tx.nonce.toLong()), listOf(stored.transactionStatus, stored.value, stored.nonce))
        // Home's next sync finds the node's receipt: the send is marked sent.
        (sheet.requireActivity() as io.noone.androidwallet.ui.mainscreen.MainActivity).handleNavigationMessage(messages.MainMessage.OpenHomeAsRoot)
        val status = { transaction.StoredData.transactions.find(Hash.sha3(raw), null).blockingGet().transactionStatus }
        testing.AppFlow.idleUntil { status() == TransactionStatus.SEND }
        assertEquals(TransactionStatus.SEND, status())
    }

    /** The fee screen's custom level takes no empty fee; the fee typed (20 gwei for the transfer's 21,000 gas) is the one the form, the sheet and the node see. */
    @Test
    fun aCustomFeeTypedOnTheFeeScreenIsTheFeeTheSendPays() {
        SendSteps.store(eth(SENDER))
        val sheet = SendSteps.confirmSend(RECIPIENT, "0.25", customFee = "0.00042")

        val raw = JSONObject(server.sent("POST /proxy/evm/rpc")).getJSONArray("params").getString(0)
        val tx = TransactionDecoder.decode(raw) as SignedRawTransaction
        assertEquals(listOf(BigInteger.valueOf(20_000_000_000), BigInteger("250000000000000000")), listOf(tx.gasPrice, server.balance("eth", RECIPIENT)))
        assertEquals(listOf("0.00042", true), listOf((sheet.requireArguments().getSerializable("args_fee") as BigDecimal).toPlainString(),
            sheet.pm.confirmState.value!!.feeAmount!!.contains("0.00042 ETH")))
    }

    /** At the server's $3,000 an ETH, 0.25 ETH ($750) is under a daily limit of $1,000; a second one is over what is left of it. */
    @Test
    fun aSecondEthSendOverTheDaysLimitIsRefused() {
        SendSteps.store(eth(SENDER))
        val sheet = SendSteps.confirmSend(RECIPIENT, "0.25", usdLimit = "1000")

        assertEquals(BigInteger("250000000000000000"), server.balance("eth", RECIPIENT))
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_daily_limit_exceeded),
            SendSteps.sendAgain(sheet, RECIPIENT, "0.25"))
    }

    /** BNB, which the node's ledger leaves at 0 for the phrase's account: its fee loads and an amount sent from it is refused as over its balance. */
    @Test
    fun aSendFromACoinWithNothingHeldIsRefusedAsOverTheBalance() {
        val bnb = EvmBlockRecord(StoredAssets.credential().toLong(), SENDER, BigInteger.ZERO, 18, "0", "BNB", "BNB", "", 0, 0L, "bnb-1", "binancecoin", 56L, "bsc", "BNB")
        SendSteps.store(bnb)
        val send = SendSteps.openSend(RECIPIENT, bnb)

        assertEquals(null, SendSteps.sendOn(send, "0.01"))
        assertEquals(send.getString(io.noone.androidwallet.R.string.primary_data_wallet_balance_error),
            (send.binding as io.noone.androidwallet.databinding.ScreenSendAmountBinding).tvBottomError.text.toString())
    }

    @Test
    fun aWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.00042"), "$", "USD", BigDecimal("3000"))

        val error = SendSteps.broadcastOutcome(eth(RECIPIENT), SENDER, "0.25", fee)

        assertEquals("No stored wallet holds the key of $RECIPIENT", error)
        assertEquals(BigInteger.TWO * BigInteger.TEN.pow(18), server.balance("eth", SENDER))
    }

    private companion object {
        /** The first Ethereum account (m/44'/60'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val RECIPIENT = "0x742d35Cc6634C0532925a3b844Bc454e4438f44e"
    }
}
