/*
 * Fills a DogeTransaction from a network response. It derives the wallet's own addresses on both
 * BIP32 chains and sets the wallet name, satoshi amount and fiat value. It then fills the
 * counterparty address with the first address the wallet does not own.
 */
package app.async

import app.bip32.Bip32Chain
import app.hd.Bip32Derivation
import app.result.PendingCheckResult
import com.example.dogecoin.domain.entity.DogeTransaction
import com.example.dogecoin.domain.entity.DogeTxResponse
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal
import java.util.ArrayList

class TransactionViewFactory(private val transaction: DogeTransaction) :
    Function4<PendingCheckResult, DogeTxResponse.Transaction, Bip32Chain, Bip32Chain, DogeTransaction> {

    override fun apply(
        wallet: PendingCheckResult,
        tx: DogeTxResponse.Transaction,
        inChain: Bip32Chain,
        outChain: Bip32Chain
    ): DogeTransaction {
        // Addresses owned by the wallet, derived up to and including the last used index of each chain
        val list = ArrayList<Any?>()
        val doge = wallet.value as DogeWallet?

        for (index in 0..(doge?.lastInIndex ?: 0)) {
            list.add(Bip32Derivation.derive(inChain, index).address())
        }

        for (index in 0..(doge?.lastOutIndex ?: 0)) {
            list.add(Bip32Derivation.derive(outChain, index).address())
        }

        transaction.apply {
            walletName = doge?.displayName() ?: ""
            amount = tx.value
            // Satoshis become coins, floored at 8 places, and are then multiplied by the rate:
            // 250000000 at rate 0.1 gives 2.5 × 0.1 = 0.25. Without a wallet the rate defaults to
            // 1.
            fiatAmount = BigDecimal(amount).divide(BigDecimal.TEN.pow(8), 8, BigDecimal.ROUND_FLOOR)
                .multiply(doge?.rate ?: BigDecimal.ONE)
            // Ordinal 1 fills toAddress and ordinal 2 fills fromAddress, falling back to "My
            // wallet" when every candidate is the wallet's own; other ordinals leave both
            // untouched.
            when (direction.ordinal) {
                1 -> toAddress = tx.outputs.firstOrNull { it.address !in list }?.address ?: "My wallet"
                2 -> fromAddress = tx.inputs.firstOrNull { it.previousOutput.address !in list }?.previousOutput?.address ?: "My wallet"
            }
        }

        return transaction
    }
}
