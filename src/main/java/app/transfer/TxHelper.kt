/*
 * Assembles send requests from six combined inputs, with kind choosing the form. Kind 0 packs
 * Cardano send parameters. Every other kind selects Bitcoin UTXOs and builds a mainnet
 * transaction, returning it as a PreparedTransaction. The single-argument apply wraps errors into
 * a load state for the same stream.
 */
package app.transfer

import app.bitcoin.Address
import app.wallet.bitcoin.BitcoinWallet
import app.bitcoin.InputSigner
import app.bitcoin.KeyChain
import app.bitcoin.Network
import app.bitcoin.OutputSorter
import app.bitcoin.model.Utxo
import app.bitcoin.tx.FeeCalculator
import app.tx.TransactionBuilder
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TokenWallet
import state.LoadState
import app.wallet10.FeeEstimator
import send.SendViewModel
import app.send.model.PreparedTransaction
import app.util.Hex
import com.google.android.gms.internal.mlkit_common.zzay
import func.ThrowingFunction
import func.ThrowingFunction6
import java.math.BigDecimal

class TxHelper(val kind: Int) : ThrowingFunction6<Any?, Any?, Any?, Any?, Any?, Any?, Any>, ThrowingFunction<Any, Any> {
    /**
     * The screen argument is not used; this constructor fixes kind 2, which takes the Bitcoin
     * branch.
     */
    constructor(screen: SendViewModel) : this(2)

    /**
     * Wraps a failure as LoadState.Error whatever the kind is.
     */
    override fun apply(t: Any): Any = LoadState.Error(t as Throwable)

    override fun apply(t1: Any?, t2: Any?, t3: Any?, t4: Any?, t5: Any?, t6: Any?): Any = when (kind) {
        0 -> {
            val amount = t1 as BigDecimal?
            val address = t2 as String?
            val wallet = t3 as TokenWallet
            val sendAll = t4 as Boolean
            val adaWallet = t5 as AdaWallet
            val fee = t6 as FeeEstimator.Fee
            // A null amount or address throws here.
            CardanoTransferService.Params(amount!!, address!!, adaWallet, sendAll, wallet, fee)
        }
        else -> {
            val amount = t1 as BigDecimal
            val fee = t2 as BigDecimal?
            val toAddress = t3 as String?
            val wallet = t4 as BitcoinWallet
            val changeAddress = t5 as String
            val utxos = t6 as List<*>
            // Converts BTC to satoshis, for example 0.5 to 50000000.
            val amountSats = amount.scaleByPowerOfTen(8)
            val selected = ArrayList<Utxo>()
            // Picks UTXOs until they exceed amount, fee and a 1000-satoshi margin.
            val target = amountSats.add(fee!!).add(BigDecimal.valueOf(1000L))
            var accum = BigDecimal.ZERO
            // Selection is greedy in list order and stops once the sum exceeds the target
            // strictly. For example, with a target of 50003000, inputs of 30000000 and 25000000
            // reach 55000000 and stop at two. If the list runs out first, every UTXO is selected
            // and the build still goes ahead.
            for (u in utxos as List<Utxo>) { accum = accum.add(BigDecimal(u.value)); selected.add(u); if (accum > target) break }
            val builder = TransactionBuilder(InputSigner(0), KeyChain(), FeeCalculator(), OutputSorter(0), Network.MAINNET)
            // Each selected UTXO becomes an input, with its hex txId decoded to bytes.
            for (u in selected) { val h = Hex.decode(u.txId); TransactionBuilder.addInput(builder, h, u.vout, u.scriptHex, u.value.toLong(), u.output) }
            builder.setFee(fee.toLong())
            builder.changeAddress = changeAddress
            builder.addOutput(amountSats.toLong(), toAddress!!)
            val tx = builder.build()
            // The sender address comes from the first selected UTXO's script. first() throws if
            // the UTXO list was empty.
            val rcd = selected.first()
            val network = Network.MAINNET
            val sourceAddress = Address.fromScript(rcd.output.scriptPubKey, network).encode()
            val totalBal = BigDecimal.ZERO
            val txHex = tx.toHex()
            PreparedTransaction(sourceAddress, toAddress, "", amount, totalBal, txHex, wallet, null)
        }
    }

    companion object {
        /**
         * Puts the number after the string, so append(3, "a") gives "a3".
         */
        @JvmStatic fun append(v: Int, s: String) = StringBuilder(s).append(v).toString()
        /**
         * Returns the StringBuilder itself rather than a String.
         */
        @JvmStatic fun join(s1: String, s2: String, s3: String, s4: String, s5: String) = StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
        @JvmStatic fun buildField(id: Int, builder: r6.c_2.a_2): r6.c_2 = zzay().apply { zza(id) }.zzb().let { tag -> builder.b(tag); builder.a() }
    }
}
