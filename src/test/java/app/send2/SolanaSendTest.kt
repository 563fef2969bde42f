package app.send2

import app.alerts.Fee
import app.solana.SolanaWallet
import app.wallet9.SolanaToken
import app.support.AddressCodec
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SendSteps
import testing.StoredAssets
import java.math.BigDecimal
import java.math.BigInteger

/**
 * On Solana, from MainActivity: home's send of SOL scans the recipient, the fee row offers the proxy's fee
 * a signature, and the confirmed send, a system transfer signed with the Ed25519 key of the wallet's phrase
 * (m/44'/501'/0'/0'), is taken by the node behind the server's Solana proxy.
 */
@RunWith(RobolectricTestRunner::class)
class SolanaSendTest {

    @get:Rule
    val install = SendSteps.FreshInstall()
    private val server get() = install.server

    /** A Solana wallet of the stored phrase at [address], holding the 1 SOL of the node's ledger. */
    private fun sol(address: String) =
        SolanaWallet("Solana", "SOL", 9, "sol-1", "", availableBalance = BigInteger.TEN.pow(9)).apply { this.address = address }

    @Test
    fun aSolSendFromHomeIsSignedByTheWalletAndTakenByTheNode() {
        StoredAssets.credential()
        SendSteps.store(sol(SENDER))

        val sheet = SendSteps.confirmSend(RECIPIENT, "0.25")

        assertEquals(BigInteger.valueOf(250_000_000), server.balance("sol", RECIPIENT))
        // One signature, the wallet's, over the message that follows it; the hash is that signature.
        val tx = AddressCodec.decode(JSONObject(server.sent("POST /proxy/sol/pushtx")).getString("tx"))
        assertEquals(AddressCodec.encode(tx.copyOfRange(1, 65)), sheet.pm.successState.value?.hash)
        val verifier = Ed25519Signer().apply {
            init(false, Ed25519PublicKeyParameters(AddressCodec.decode(SENDER), 0))
            update(tx, 65, tx.size - 65)
        }
        assertTrue(verifier.verifySignature(tx.copyOfRange(1, 65)))
    }

    /** The SOL wallet's USDC at [SENDER] (6 decimals), holding the 12.5 USDC of the node's ledger. */
    private fun usdc() = SolanaToken(
        name = "USD Coin", shortName = "USDC", assetId = "usdc-sol", decimals = 6, sorting = 0, lastSyncTime = 0L, lightIconUrl = "",
        darkIconUrl = "", additionalIcons = null, assetAppearance = null, availableBalance = BigInteger.valueOf(12_500_000),
        parentWalletId = "sol-1", contractAddress = USDC_MINT
    ).apply { address = SENDER }

    @Test
    fun aUsdcSendFromHomeGetsTheNodesFeeAndMovesTheTokenOnTheNode() {
        StoredAssets.credential()
        val usdc = usdc()
        SendSteps.store(sol(SENDER), usdc)

        val sheet = SendSteps.confirmSend(RECIPIENT, "2.5", from = usdc)

        // The fee offered: a signature and the rent of the recipient's token account, as the node gives them.
        assertEquals("0.00204428", sheet.pm.confirmState.value?.feeAmount?.substringBefore(' '))
        assertEquals(BigInteger.valueOf(2_500_000), server.balance("usdc_spl", RECIPIENT))
        assertEquals(BigInteger.valueOf(10_000_000), server.balance("usdc_spl", SENDER))
        val tx = AddressCodec.decode(JSONObject(server.sent("POST /proxy/sol/pushtx")).getString("tx"))
        assertEquals(AddressCodec.encode(tx.copyOfRange(1, 65)), sheet.pm.successState.value?.hash)
    }

    @Test
    fun aUsdcSendOverTheTokenBalanceIsRefusedOnTheForm() {
        StoredAssets.credential()
        val usdc = usdc()
        SendSteps.store(sol(SENDER), usdc)
        val send = SendSteps.openSend(RECIPIENT, usdc)
        SendSteps.pickFee(send, 0)

        assertEquals(null, SendSteps.sendOn(send, "20"))
        assertEquals(send.getString(io.noone.androidwallet.R.string.primary_data_wallet_balance_error),
            (send.binding as io.noone.androidwallet.databinding.ScreenSendAmountBinding).tvBottomError.text.toString())
    }

    @Test
    fun aSolanaWalletWhoseAddressNoStoredPhraseGivesIsNotSentFrom() {
        StoredAssets.credential()
        val other = sol(RECIPIENT)
        SendSteps.store(other)
        val fee = Fee.Level.Entry(2, app.units.FeeUnit.REGULAR, BigDecimal("0.000005"), "$", "USD", BigDecimal("150"))

        assertEquals("No stored wallet holds the key of $RECIPIENT", SendSteps.broadcastOutcome(other, SENDER, "0.25", fee))
    }

    private companion object {
        /** The first Solana account (m/44'/501'/0'/0') of StoredAssets' phrase. */
        const val SENDER = "HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk"
        const val RECIPIENT = "9WzDXwBbmkg8ZTbNMqUxvQRAyrZzDsGYdLVL9zYtAWWM"
        /** USDC's mint on Solana as the server's market names it. */
        const val USDC_MINT = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
    }
}
