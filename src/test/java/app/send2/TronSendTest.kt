package app.send2

import app.alerts.Fee
import app.support.AddressCodec
import app.wallet.tron.Account
import com.google.protobuf.CodedInputStream
import io.noone.androidwallet.App
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import testing.ApiServer
import testing.SendSteps
import testing.StoredAssets
import testing.text
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest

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
        val raw = signed.getValue(1) as ByteArray
        val data = fields(raw)
        assertArrayEquals(Numeric.hexStringToByteArray("0x1b2c"), data[1] as ByteArray)
        assertArrayEquals(Numeric.hexStringToByteArray(BLOCK_ID).copyOfRange(8, 16), data[4] as ByteArray)
        assertEquals(1700000060000L, data[8])
        val contract = fields(data[11] as ByteArray)
        assertEquals(1L, contract[1])
        val transfer = fields(fields(contract[2] as ByteArray)[2] as ByteArray)
        assertEquals(SENDER, address(transfer[1] as ByteArray))
        assertEquals(RECIPIENT, address(transfer[2] as ByteArray))
        assertEquals(1_500_000L, transfer[3])
        val signature = signed.getValue(2) as ByteArray
        val signer = Sign.signedMessageHashToKey(
            MessageDigest.getInstance("SHA-256").digest(raw),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        )
        assertEquals(SENDER, address(Numeric.hexStringToByteArray(Keys.getAddress(signer)).let { byteArrayOf(0x41) + it }))
    }

    /** The fields of a protobuf message by number: varints as Long, length-delimited ones as bytes. */
    private fun fields(bytes: ByteArray): Map<Int, Any> {
        val input = CodedInputStream.newInstance(bytes)
        val fields = mutableMapOf<Int, Any>()
        while (!input.isAtEnd) {
            val tag = input.readTag()
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt64() else input.readByteArray()
        }
        return fields
    }

    /** The text form of a 21-byte Tron address. */
    private fun address(bytes: ByteArray): String = AddressCodec.encode(bytes[0].toInt(), bytes.copyOfRange(1, 21))

    private companion object {
        /** The first Tron account (m/44'/195'/0'/0/0) of StoredAssets' phrase. */
        const val SENDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"
        const val RECIPIENT = "TMVQGm1qAQYVdetCeGRRkTWYYrLXuHK2HC"
        const val BLOCK_ID = "00000000034a1b2c6f1e3c1b2f7d8e9a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5e"
        const val TXID = "9b2e6c0a3f1d4e5b6a7c8d9e0f1a2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c"
    }
}
