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
 * Job 8 on Tron, from MainActivity: home's send of TRX scans the recipient, the fee row offers the network's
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

    companion object {
        /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val RECIPIENT = "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC"
    }
}
