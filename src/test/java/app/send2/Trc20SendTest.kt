package app.send2

import app.alerts.Fee
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.utils.Numeric
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * For a TRC-20 token: a USDT send is a call of the token contract's transfer(address,uint256) from the
 * account of the token's TRX wallet, signed by that account's key, which the node behind the server runs.
 */
@RunWith(RobolectricTestRunner::class)
class Trc20SendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    @Test
    fun aUsdtSendCallsTheTokenContractSignedByTheParentWallet() {
        // The Tron wallet of the stored phrase and its USDT (6 decimals), as the node's ledger funds them.
        val trx = Account(
            StoredAssets.credential(), BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 0L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = TronSendTest.SENDER }
        val usdt = Trc20Token(
            StoredAssets.credential(), "usdt", 1, BigInteger.valueOf(12_000_000), 0L, "usdt-1", "trx-1", USDT, "usdt",
            "Tether USD", "USDT", 6
        ).apply { address = TronSendTest.SENDER }
        SendSteps.store(trx, usdt)

        // At most 30 TRX burnt for the energy.
        val outcome = SendSteps.broadcastOutcome(usdt, TronSendTest.RECIPIENT, "12", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("30"), "$", "USD", BigDecimal("0.1")))

        assertEquals(true, outcome!!.startsWith("sent as "))
        assertEquals(BigInteger.valueOf(12_000_000), server.balance("usdt_trc20", TronSendTest.RECIPIENT))
        val signed = TronPushed.fields(Numeric.hexStringToByteArray(JSONObject(server.sent("POST /proxy/trx/wallet/broadcasthex")).getString("transaction")))
        assertEquals(TronSendTest.SENDER, TronPushed.signer(signed))
    }

    private companion object {
        const val USDT = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"
    }
}
