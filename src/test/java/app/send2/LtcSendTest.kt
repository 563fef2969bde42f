package app.send2

import app.support.HexUtils
import io.noone.androidwallet.App
import app.wallet.ltc.LtcWallet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.OffMain
import testing.SendSteps
import testing.StoredAssets
import welderia.WeldeRiaApi
import requests.AllRequest
import java.math.BigDecimal
import java.math.BigInteger

/**
 * On Litecoin, from MainActivity: home's send scans an ltc1 address, the fee row offers the LTC proxy's rates,
 * and the confirmed send, spending the output of the phrase's first LTC address (m/84'/2'/0'/0/0) with its key's
 * signature, is taken by the node behind the server's LTC proxy (welderia.WeldeRiaApi).
 */
@RunWith(RobolectricTestRunner::class)
class LtcSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** A Litecoin wallet of the stored phrase holding the 6,500,000 litoshi of the node's ledger (two outputs). */
    private fun storeWallet() = SendSteps.store(LtcWallet(
        StoredAssets.credential(), addresses.AddressType.P2WPKH, 8, "Litecoin", "LTC", BigInteger.ZERO,
        BigInteger.valueOf(6_500_000), 0, 0L, 0, 0, "", StoredAssets.coinWalletId(), "litecoin"
    ).apply { address = SENDER })

    @Test
    fun anLtcSendFromHomeIsSignedByThePhrasesKeyAndTakenByTheNode() {
        storeWallet()
        var funding = ""
        OffMain.run {
            funding = App.appComponent.apiRetrofitProvider.get().create(WeldeRiaApi::class.java)
                .getAll(AllRequest(listOf(SENDER))).blockingGet().utxos.first { it.value == 5_000_000L }.txid
        }

        val sheet = SendSteps.confirmSend(RECIPIENT, "0.02", level = 1)

        assertEquals(true, sheet.pm.successState.value?.hash?.isNotEmpty())
        assertEquals(2_000_000L, server.balance("ltc", RECIPIENT).toLong())
        // It spends the 5,000,000 litoshi output, signed by its key; the change, less the fee picked, goes to the change address.
        val tx = HexUtils.decode(JSONObject(server.sent("POST /proxy/ltc/pushTx")).getString("tx"))
        SpentOutput.check(tx, funding, 0, 5_000_000L, PROGRAM)
        val fee = (sheet.requireArguments().getSerializable("args_fee") as BigDecimal).movePointRight(8).toLong()
        assertEquals(listOf(2_000_000L, 3_000_000L - fee), SpentOutput.outputs(tx).map { it.first })
        assertEquals(SendSteps.offered[1].substringAfter(": "), "${BigDecimal(fee).movePointLeft(8).stripTrailingZeros().toPlainString()} LTC")
        assertEquals(listOf(true, false), SpentOutput.outputs(tx)[1].second.let { listOf(it.startsWith("0014"), it == "0014$PROGRAM") })
    }

    /** A legacy (base58, version 0x30) Litecoin address is paid by a P2PKH output the node credits to it. */
    @Test
    fun anLtcSendToALegacyAddressIsTakenByTheNode() {
        storeWallet()

        assertEquals(true, SendSteps.confirmSend(LEGACY, "0.015").pm.successState.value?.hash?.isNotEmpty())
        assertEquals(1_500_000L, server.balance("ltc", LEGACY).toLong())
    }

    private companion object {
        /** The first BIP-84 Litecoin address of StoredAssets' phrase (funded in ledger.json), and its key's hash. */
        const val SENDER = "ltc1qjmxnz78nmc8nq77wuxh25n2es7rzm5c2rkk4wh"
        const val PROGRAM = "96cd3178f3de0f307bcee1aeaa4d5987862dd30a"
        const val RECIPIENT = "ltc1qa5f8vw82h862vvvcdunnvc037shrshexdzsf3r"
        const val LEGACY = "LbwQsYAq8rSKjmbFYaaxtAEcfQ7wYhzVM7"
    }
}
