package app.send2

import app.alerts.Fee
import app.send2.TronPushed.address
import app.send2.TronPushed.fields
import app.support.AddressCodec
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import io.noone.androidwallet.App
import org.json.JSONObject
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
 * Job 8 for a TRC-20 token: a confirmed USDT send is a call of the token contract's
 * transfer(address,uint256) from the account of the token's TRX wallet, signed by that account's
 * key and broadcast through the node behind the server.
 */
@RunWith(RobolectricTestRunner::class)
class Trc20SendTest {

    private val server = ApiServer().apply {
        answer(
            "POST /proxy/trx/wallet/getnowblock",
            """{"blockID":"$BLOCK_ID","block_header":{"raw_data":{"number":55188268,"timestamp":1700000000000}}}"""
        )
        answer("POST /proxy/trx/wallet/broadcasthex", """{"result":true,"txid":"$TXID"}""")
    }

    @Test
    fun aConfirmedUsdtSendCallsTheTokenContractSignedByTheParentWallet() {
        // The Tron wallet of the stored phrase with 100 TRX, and its USDT (6 decimals) holding 50 USDT; no daily limit.
        val wallets = App.appComponent.walletEntityDaoProvider.get()
        val trx = Account(
            StoredAssets.credential(), BigInteger.ZERO, BigInteger.valueOf(100_000_000), 0, "tron", 0L, "trx-1",
            BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO
        ).apply { address = SENDER }
        val usdt = Trc20Token(
            StoredAssets.credential(), "usdt", 1, BigInteger.valueOf(50_000_000), 0L, "usdt-1", "trx-1", USDT, "usdt",
            "Tether USD", "USDT", 6
        ).apply { address = SENDER }
        wallets.insert(trx).blockingAwait()
        wallets.insert(usdt).blockingAwait()

        // The send screen, for 12.5 USDT to the recipient, with a fee of up to 30 TRX; checked, then confirmed.
        SendSteps.confirmSend(RECIPIENT, "usdt-1", "12.5", Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("30"), "$", "USD", BigDecimal("0.1")))
        val requests = server.requests()
        server.close()

        // The pushed transaction: a TriggerSmartContract (31) from the wallet to the USDT contract, calling
        // transfer(recipient, 12,500,000), burning at most 30 TRX, signed by the wallet's key.
        assertEquals(listOf("/proxy/trx/wallet/getnowblock", "/proxy/trx/wallet/broadcasthex"), requests.map { it.path })
        val signed = fields(Numeric.hexStringToByteArray(JSONObject(requests.last().text).getString("transaction")))
        val data = fields(signed.getValue(1) as ByteArray)
        assertEquals(30_000_000L, data[18])
        val contract = fields(data[11] as ByteArray)
        assertEquals(31L, contract[1])
        val call = fields(fields(contract[2] as ByteArray)[2] as ByteArray)
        assertEquals(SENDER, address(call[1] as ByteArray))
        assertEquals(USDT, address(call[2] as ByteArray))
        val recipient = Numeric.toHexStringNoPrefix(AddressCodec.decodeBase58(RECIPIENT).copyOfRange(1, 21))
        assertEquals(
            "a9059cbb" + recipient.padStart(64, '0') + BigInteger.valueOf(12_500_000).toString(16).padStart(64, '0'),
            Numeric.toHexStringNoPrefix(call[4] as ByteArray)
        )
        assertEquals(SENDER, TronPushed.signer(signed))
    }


    private companion object {
        /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val RECIPIENT = "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC"
        const val USDT = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"
        const val BLOCK_ID = "00000000034a1b2c6f1e3c1b2f7d8e9a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5e"
        const val TXID = "9b2e6c0a3f1d4e5b6a7c8d9e0f1a2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c"
    }
}
