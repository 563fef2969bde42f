/*
 * Builds token history items from the wallet's own transactions. Each own transaction is checked
 * against each token in the input list. The addresses of both sides of the AddressPair mark which
 * inputs and outputs belong to the wallet. The net change in a token across those own inputs and
 * outputs decides three things: the direction, the amount, and whether an item is emitted at all.
 * amountLimit acts as the current block height for a block count. The wallet supplies the node URL
 * and name stamped on every item.
 */
package app.transfer

import app.amount.aggregateBigInteger
import app.support.HexUtils
import app.history.TxStatus
import com.example.cardano.domain.entity.AdaWallet
import app.stake.TransactionItem
import app.stake.TxInput
import func.ThrowingFunction
import java.math.BigDecimal
import java.math.BigInteger

/** Turns the wallet's address transactions into one history item per token and transaction. */
class TransactionListMapper<T, R>(
    private val accountMapper: AddressRepository.AddressPair,
    private val amountLimit: BigInteger,
    private val wallet: AdaWallet,
) : ThrowingFunction<Any, Any> {
    override fun apply(x: Any): Any {
        val txs = x as List<TxInput>
        val result = mutableListOf<Any>()
        // Each token in txs is its own pass over every transaction of every own address. A
        // transaction can therefore yield one item per token that it moves.
        for (t in txs) {
            val entries = accountMapper.first + accountMapper.second
            val stakes = entries.map { it.address }
            val dashboards = entries.map { it.transactions }.flatten()
            for (d in dashboards) {
                // Inputs and outputs are split by whether their address is one of the wallet's.
                // removeAll compares by equality, so the rest holds only foreign entries.
                val recvBalances = d.inputs.filter { it.address in stakes }
                val recvNoStake = d.inputs.toMutableList().apply { removeAll(recvBalances) }
                val spentBalances = d.outputs.filter { it.address in stakes }
                val spentNoStake = d.outputs.toMutableList().apply { removeAll(spentBalances) }
                val recvTotal = d.outputs.aggregateBigInteger { output ->
                    output.assets.firstOrNull { it.unit == t.assetId }?.quantity ?: BigInteger.ZERO
                }
                // Token totals use the unit t.assetId, and any input or output without that unit
                // adds zero.
                val recvStakeTotal = recvBalances.aggregateBigInteger { input ->
                    input.assets.firstOrNull { it.unit == t.assetId }?.quantity ?: BigInteger.ZERO
                }
                val spentStakeTotal = spentBalances.aggregateBigInteger { output ->
                    output.assets.firstOrNull { it.unit == t.assetId }?.quantity ?: BigInteger.ZERO
                }
                val stakingSpent = recvTotal.subtract(spentStakeTotal)
                val recvBalanceNoStakeTotal = recvNoStake.aggregateBigInteger { input ->
                    input.assets.firstOrNull { it.unit == t.assetId }?.quantity ?: BigInteger.ZERO
                }
                // This sums lovelace on foreign outputs. For a send, that is the ADA passed to
                // other parties.
                val recvNoStakeTotal = spentNoStake.aggregateBigInteger { output ->
                    output.assets.firstOrNull { it.unit == "lovelace" }?.quantity ?: BigInteger.ZERO
                }
                // This sums lovelace on own outputs, despite its name. For a receive, that is the
                // ADA that arrived.
                val spentStakeCount = spentBalances.aggregateBigInteger { output ->
                    output.assets.firstOrNull { it.unit == "lovelace" }?.quantity ?: BigInteger.ZERO
                }
                // Own inputs minus own outputs: positive means the wallet sent the token
                val totalSpent = recvStakeTotal.subtract(spentStakeTotal)
                // For example, own inputs holding 50 of the token and own outputs holding 20 give
                // 30, so the item is SEND. Own inputs holding 0 and own outputs holding 40 give
                // -40, so the item is RECEIVE with amount 40.
                val isSend = totalSpent > BigInteger.ZERO
                val txDirection = if (isSend) TxStatus.SEND else TxStatus.RECEIVE

                val fromAddr = if (isSend) {
                    "My wallet"
                } else {
                    // A received token is labelled with the first foreign input address, or falls
                    // back to the wallet label when every input is the wallet's own.
                    recvNoStake.firstOrNull()?.address ?: "My wallet"
                }
                val toAddr = if (isSend) {
                    spentNoStake.firstOrNull()?.address ?: "My wallet"
                } else {
                    "My Wallet"
                }
                // The lovelace column is the ADA sent out for a send, or the ADA received for a
                // receive.
                val feeVal = if (isSend) recvNoStakeTotal else spentStakeCount
                // A transaction with no net change in this token is skipped. This drops
                // transactions that do not touch the token, or that return it all.
                if (totalSpent == BigInteger.ZERO) continue
                // Blocks counted from the transaction's block up to amountLimit
                val amount = if (d.blockHeight > BigInteger.ZERO) {
                    // With amountLimit 1000 and blockHeight 990, the count is 11. A height of zero
                    // or less gives 0.
                    amountLimit.subtract(d.blockHeight).add(BigInteger.ONE)
                } else {
                    BigInteger.ZERO
                }
                result.add(
                    TransactionItem(
                        d.hash,
                        t.assetId,
                        totalSpent.abs(),
                        feeVal,
                        0,
                        String(HexUtils.decode(t.nameHex), Charsets.UTF_8),
                        "",
                        BigDecimal.ZERO,
                        d.blockTime,
                        fromAddr,
                        toAddr,
                        AdaWallet.WalletKind.SHELLY,
                        d.fee,
                        BigDecimal.ZERO,
                        txDirection,
                        "",
                        amount,
                        "",
                        "",
                        wallet.nodeUrl,
                        wallet.walletName,
                    )
                )
            }
        }
        return result
    }
}
