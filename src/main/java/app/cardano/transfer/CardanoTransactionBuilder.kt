/*
 * Selects UTXOs, then builds and signs a Cardano transaction body for a token transfer. Inputs are
 * taken one by one from the wallet's filtered, sorted UTXO list until their lovelace exceeds
 * outputs plus estimated fee and their token sum reaches the target. Outputs and body are then
 * rebuilt from the chosen inputs, fees are estimated again, and each chosen input signs the body.
 * The result holds the body, the fee and the second value from buildOutputs, both scaled down by
 * 10^6.
 */
package app.cardano.transfer

import com.example.cardano.domain.entity.AdaWallet
import cardano.ChangeAddress
import app.cardano.model.TransactionInfo
import cardano.TxCostParams
import cardano.TxResult
import cardano.TxSlot
import cardano.Utxo
import cardanoapi.TxFees
import cardanotx.TxDetails
import io.noone.adnroidcore.cardano.crypto.Native
import io.reactivex.rxjava3.functions.Function3
import java.io.IOException
import java.math.BigDecimal
import java.util.Collections

class CardanoTransactionBuilder(private val amount: BigDecimal, private val protocolParams: TransactionInfo, private val builder: TxBuilder, private val wallet: AdaWallet, private val includeChange: Boolean, private val label: String?) : Function3<TxSlot, TxCostParams?, ChangeAddress, TxResult> {

    @Throws(IOException::class)
    override fun apply(slot: TxSlot, costs: TxCostParams?, changeAddress: ChangeAddress): TxResult {
        // Converts the entered amount to base units by the token's decimals. For example, 1.5 with
        // decimals 6 gives 1500000, and longValue drops any fraction left over.
        val scaledAmount = this.amount.scaleByPowerOfTen(this.protocolParams.decimals)
        val targetAmount = scaledAmount.longValue()
        var lovelaceTotal = 0L
        var tokenTotal = 0L
        val inputUtxos = ArrayList<Utxo>()
        var txBody: TxDetails?
        val filterList = this.builder.api.filterList(this.wallet)
        // Sorting is skipped for zero or one UTXO; otherwise UtxoComparator decides which UTXOs
        // are tried first.
        if (filterList.size > 1) {
            Collections.sort(filterList, UtxoComparator(this.protocolParams))
        }
        // Add inputs until they cover the outputs plus fee and the token amount
        for (utxo in filterList) {
            val tokenAsset = CreateCardanoTx.findAsset(this.protocolParams.policyId.toString(), utxo.output.assets)
            val lovelaceAsset = CreateCardanoTx.findAsset("lovelace", utxo.output.assets)
            // A UTXO without the token still adds its lovelace toward the fee and outputs.
            tokenTotal += if (tokenAsset != null) tokenAsset.amount.longValue() else 0L
            // Every UTXO must carry a lovelace asset; one without it throws NullPointerException
            // here.
            lovelaceTotal += lovelaceAsset!!.amount.longValue()
            inputUtxos.add(utxo)
            // Outputs are rebuilt for the inputs chosen so far, so the fee check follows the
            // growing input set; costs must be non-null or this throws.
            val built = TxBuilder.buildOutputs(this.includeChange, targetAmount, this.protocolParams, inputUtxos, tokenTotal, this.label, changeAddress, costs!!)
            val outputs = built.first
            var outputTotal = 0L
            for (output in outputs) {
                outputTotal += output.amount
            }
            val inputList = TxBuilder.collectInputs(inputUtxos)
            txBody = TxDetails(inputList, outputs, slot.slot + 1000)
            // Fee slope and constant are turned into integer units by a factor of 10^6. For
            // example, a constant of 0.155381 becomes 155381.
            txBody.feeSlope = costs.coefficient.scaleByPowerOfTen(6).longValue()
            txBody.feeConstant = costs.constant.scaleByPowerOfTen(6).longValue()

            TxFees.estimate(txBody, true)
            TxFees.estimate(txBody, true)
            // The lovelace check is strict, so an exact lovelace match keeps adding inputs. If the
            // list runs out, all UTXOs are used.
            if (lovelaceTotal > txBody.totalFee() + outputTotal && tokenTotal >= targetAmount) {
                break
            }
        }
        // Whether the loop broke or ran out, outputs and body are rebuilt from the final input
        // list; an empty UTXO list leaves no inputs.
        val finalBuild = TxBuilder.buildOutputs(this.includeChange, targetAmount, this.protocolParams, inputUtxos, tokenTotal, this.label, changeAddress, costs!!)
        val finalInputs = TxBuilder.collectInputs(inputUtxos)
        txBody = TxDetails(finalInputs, finalBuild.first, slot.slot + 1000)
        txBody.feeSlope = costs.coefficient.scaleByPowerOfTen(6).longValue()
        txBody.feeConstant = costs.constant.scaleByPowerOfTen(6).longValue()

        // The final estimate passes false, where selection passed true.
        TxFees.estimate(txBody, false)
        TxFees.estimate(txBody, false)
        // Each input signs the body bytes as they stand after fee estimation. Changing the body
        // after this point would leave these witnesses not matching it.
        for (input in inputUtxos) {
            val signature = Native.cardanoCryptoEd25519sign(txBody.bodyBytes(), 32, input.signingKey.privateKey)
            val publicKey = input.signingKey.publicKey()
            txBody.witnesses.add(TxDetails.Witness(signature, publicKey))
        }
        // Both amounts are divided by 10^6, so a fee of 170000 becomes 0.17.
        return TxResult(txBody, BigDecimal.valueOf(txBody.totalFee()).scaleByPowerOfTen(-6), BigDecimal.valueOf(finalBuild.second.toLong()).scaleByPowerOfTen(-6))
    }
}
