package app.send2

import app.wallet.tron.Account
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.utils.Numeric
import testing.SendSteps
import testing.StoredAssets
import java.math.BigInteger

/**
 * On Tron, from MainActivity: home's send of TRX scans the recipient, the fee row offers the network's
 * bandwidth price, and the confirmed send, signed with the key of the wallet's phrase (m/44'/195'/0'/0/0), is
 * taken by the node behind the server.
 */
@RunWith(RobolectricTestRunner::class)
class TronSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    @Test
    fun aTrxSendFromHomeIsSignedByTheWalletAndTakenByTheNode() {
        storeWallet()

        val sheet = SendSteps.confirmSend(RECIPIENT, "7.5")

        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(BigInteger.valueOf(7_500_000), server.balance("trx", RECIPIENT))
        // The sender paid the amount and the fee the sheet showed (a transfer's bandwidth at the node's price).
        val shown = java.math.BigDecimal(Regex("[0-9]+\\.[0-9]+").find(sheet.pm.confirmState.value!!.feeAmount!!)!!.value)
        assertEquals(BigInteger.valueOf(92_500_000) - shown.movePointRight(6).toBigIntegerExact(), server.balance("trx", SENDER))
        val signed = TronPushed.fields(Numeric.hexStringToByteArray(JSONObject(server.sent("POST /proxy/trx/wallet/broadcasthex")).getString("transaction")))
        assertEquals(SENDER, TronPushed.signer(signed))
    }

    /** At the server's $0.12 a TRX, 7.5 TRX ($0.90) is under a daily limit of $1; a second one is over what is left of it. */
    @Test
    fun aSecondTrxSendOverTheDaysLimitIsRefused() {
        storeWallet()
        val sheet = SendSteps.confirmSend(RECIPIENT, "7.5", usdLimit = "1")

        assertEquals(BigInteger.valueOf(7_500_000), server.balance("trx", RECIPIENT))
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(io.noone.androidwallet.R.string.send_daily_limit_exceeded),
            SendSteps.sendAgain(sheet, RECIPIENT, "7.5"))
    }

    /** A Tron wallet of the stored phrase holding the 100 TRX of the node's ledger. */
    private fun storeWallet() = SendSteps.store(Account(
        StoredAssets.credential(), BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 0L, "trx-1",
        BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
    ).apply { address = SENDER })

    @Test
    fun aUsdtSendFromItsHomeRowIsPricedByTheNodeAndMovesTheToken() {
        // The Tron wallet of the stored phrase with its 100 TRX and its 12 USDT (6 decimals), as the node's ledger funds them.
        val usdt = app.wallet.tron.Trc20Token(
            StoredAssets.credential(), "usdt", 1, BigInteger.valueOf(12_000_000), 0L, "usdt-1", "trx-1", USDT, "usdt", "Tether USD", "USDT", 6
        ).apply { address = SENDER }
        SendSteps.store(Account(
            StoredAssets.credential(), BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 0L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = SENDER }, usdt)

        val sheet = SendSteps.confirmSend(RECIPIENT, "2.5", from = usdt)

        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(listOf(BigInteger.valueOf(2_500_000), BigInteger.valueOf(9_500_000)), listOf(server.balance("usdt_trc20", RECIPIENT), server.balance("usdt_trc20", SENDER)))
        // The sender paid in TRX the fee the sheet showed: the call's bandwidth and the energy the node's run of it took.
        val shown = java.math.BigDecimal(Regex("[0-9]+\\.[0-9]+").find(sheet.pm.confirmState.value!!.feeAmount!!)!!.value)
        assertEquals(BigInteger.valueOf(100_000_000) - shown.movePointRight(6).toBigIntegerExact(), server.balance("trx", SENDER))
    }

    companion object {
        /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val RECIPIENT = "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC"
        const val USDT = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"
    }
}
