package app.send2

import app.alerts.Fee
import app.send2.TronPushed.address
import app.send2.TronPushed.fields
import app.wallet.tron.Account
import io.noone.androidwallet.App
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.utils.Numeric
import testing.ApiServer
import testing.SendSteps
import testing.StoredAssets
import testing.text
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Job 8 on Tron: a confirmed TRX send refers to the node's latest block, is signed with the key of
 * the wallet's phrase (m/44'/195'/0'/0/0) and broadcast through the node behind the server.
 */
@RunWith(RobolectricTestRunner::class)
class TronSendTest {

    private val server = ApiServer().apply {
        answer(
            "POST /proxy/trx/wallet/getnowblock",
            """{"blockID":"$BLOCK_ID","block_header":{"raw_data":{"number":55188268,"timestamp":1700000000000}}}"""
        )
        answer("POST /proxy/trx/wallet/broadcasthex", """{"result":true,"txid":"$TXID"}""")
    }

    @Test
    fun aConfirmedTrxSendIsSignedByTheWalletAndBroadcast() {
        // A Tron wallet of the stored phrase holding 100 TRX, no daily limit.
        val trx = Account(
            StoredAssets.credential(), BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 0L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = SENDER }
        App.appComponent.walletEntityDaoProvider.get().insert(trx).blockingAwait()

        // The send screen, for 1.5 TRX to the recipient, with the fee chosen; checked, then confirmed.
        SendSteps.confirmSend(RECIPIENT, "trx-1", "1.5", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.268"), "$", "USD", BigDecimal("0.1")))
        val requests = server.requests()
        server.close()

        // The pushed transaction: a TransferContract of 1,500,000 sun from the wallet to the recipient,
        // referring to the block, signed by the wallet's key.
        assertEquals(listOf("/proxy/trx/wallet/getnowblock", "/proxy/trx/wallet/broadcasthex"), requests.map { it.path })
        val signed = fields(Numeric.hexStringToByteArray(JSONObject(requests.last().text).getString("transaction")))
        val data = fields(signed.getValue(1) as ByteArray)
        assertArrayEquals(Numeric.hexStringToByteArray("0x1b2c"), data[1] as ByteArray)
        assertArrayEquals(Numeric.hexStringToByteArray(BLOCK_ID).copyOfRange(8, 16), data[4] as ByteArray)
        assertEquals(1700000060000L, data[8])
        val contract = fields(data[11] as ByteArray)
        assertEquals(1L, contract[1])
        val transfer = fields(fields(contract[2] as ByteArray)[2] as ByteArray)
        assertEquals(SENDER, address(transfer[1] as ByteArray))
        assertEquals(RECIPIENT, address(transfer[2] as ByteArray))
        assertEquals(1_500_000L, transfer[3])
        assertEquals(SENDER, TronPushed.signer(signed))
    }


    private companion object {
        /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val RECIPIENT = "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC"
        const val BLOCK_ID = "00000000034a1b2c6f1e3c1b2f7d8e9a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5e"
        const val TXID = "9b2e6c0a3f1d4e5b6a7c8d9e0f1a2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c"
    }
}
