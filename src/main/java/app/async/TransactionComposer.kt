/*
 * Builds a Dogecoin send request. invoke converts the DOGE amount to satoshis, then selects
 * unspent outputs in source order until they cover amount, fee and margin. It gives these outputs
 * to a TransactionBuilder along with the fee, the change address and one payment output. The built
 * transaction's ID and raw hex go into a SendRequest, whose sender address comes from the first
 * selected input's key, so an empty UTXO list throws there.
 */
package app.async

import app.codec.ScriptCodec
import app.support.AddressCodec
import app.support.HexUtils
import app.notify.NotificationMapper
import app.params.DogeParams
import app.request.SendRequest
import app.script.ScriptHelper
import app.tx.ScriptSigProducer
import app.tx.TransactionBuilder
import app.utxo.UtxoEntry
import app.wallet.doge.DogeWallet
import java.math.BigDecimal
import java.util.ArrayList

class TransactionComposer(private val gateway: DogeSendDependencies) :
    Function5<BigDecimal, BigDecimal?, String?, DogeWallet, String, SendRequest> {

    override fun invoke(
        currentDoge: BigDecimal,
        feePerKb: BigDecimal?,
        toAddress: String?,
        wallet: DogeWallet,
        changeAddress: String
    ) = currentDoge.scaleByPowerOfTen(8).let { amount ->
        // Collect unspent outputs until they exceed amount, fee and a 1000 satoshi margin
        val utxos = ArrayList<UtxoEntry>()
        // For example, 1.5 DOGE becomes 150000000, and with a fee value of 100000 the inputs must
        // total more than 150101000.
        val requiredAmount = amount!!.add(feePerKb!!).add(BigDecimal.valueOf(1000))
        var sum = BigDecimal.ZERO

        for (utxo in gateway.utxoSource.getUtxos(wallet.walletKey)) {
            sum = sum.add(BigDecimal(utxo.value))
            utxos.add(utxo)
            // The test is strictly greater, so a total exactly equal to the requirement keeps
            // adding inputs; if the source runs out, the loop ends with whatever it collected.
            if (sum.compareTo(requiredAmount) > 0) break
        }

        TransactionBuilder(ScriptCodec(0), ScriptHelper(), ScriptSigProducer(), NotificationMapper(0), DogeParams.DEFAULT).apply {
            utxos.forEach { utxo ->
                addInput(
                    HexUtils.decode(utxo.txHash),
                    utxo.outputIndex,
                    utxo.script,
                    utxo.value.toLong(),
                    utxo.keyPair
                )
            }
            setFee(feePerKb.toLong())
            this.changeAddress = changeAddress
            addOutput(amount.toLong(), toAddress!!)
        }.build().run {
            SendRequest(
                AddressCodec.encode(
                    DogeParams.ADDRESS_VERSION, utxos.first().keyPair.key.pubKeyHash()
                ),
                toAddress,
                txId.toString(),
                currentDoge,
                BigDecimal.ZERO,
                rawHex(),
                wallet,
                null
            )
        }
    }
}
