/*
 * Turns a list of TransactionInfo into SendTransaction rows for the wallet's own addresses. For
 * each transaction it walks every model of every used and unused address. It splits each model's C
 * and D account lists into entries at our addresses and entries elsewhere, and sums their
 * lovelace. A positive difference between our C lovelace and our D lovelace marks a send, and
 * anything else a receive. A zero difference yields no row. Rows are collected per transaction and
 * then concatenated across all transactions.
 */
package app.transfer

import app.rx.combine.sumBy
import com.example.cardano.domain.entity.AdaWallet
import com.example.cardano.domain.entity.SendTransaction
import app.cardano.model.TransactionInfo
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import java.math.BigInteger
import java.math.BigInteger.ZERO
import status.TransactionStatus

class SendTxMapper(
    val addresses: AddressSource.AddressPair,
    val totalAmount: BigInteger,
    val wallet: AdaWallet,
) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val ret =
            (value as List<TransactionInfo>).flatMap {
                val outs : MutableList<SendTransaction> = mutableListOf()
                val merged = addresses.used + addresses.unused
                // Membership is exact string equality against these addresses.
                val ourAddresses = merged.map { it.address }
                val balances =
                    merged.map { it.models }.flatten().map { mm ->
                        val id = it.hash.toString()
                        val accountsC = mm.accountsC
                        // ws holds the C entries at our addresses and ws2 the rest; removeAll
                        // drops every element equal to one in ws.
                        val ws = accountsC.filterTo(ArrayList()) { it.address in ourAddresses }
                        val ws2 = accountsC.toMutableList()
                        ws2.removeAll(ws)
                        val accountsD = mm.accountsD
                        val our = accountsD.filterTo(ArrayList()) { it.address in ourAddresses }
                        val outToOthers = accountsD.toMutableList()
                        outToOthers.removeAll(our)
                        val lovelaceDTotal = accountsD.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        val ourLoveslaceC = ws.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        val ourLovelaceD = our.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        val lovelaceDBalance = lovelaceDTotal - ourLovelaceD
                        // Net lovelace leaving our addresses: for example, 10 in C from ours with
                        // 7 back in D to ours gives 3, a send of 3.
                        val sumBalanceC = ourLoveslaceC.minus(ourLovelaceD)
                        val fromAddress = ws2.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        val outToOthersTotal = outToOthers.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        val sumBalanceD = our.sumBy {
                            it.assets.find { it.assetId == "lovelace" }?.quantity ?: ZERO
                        }
                        // A difference of exactly zero counts as a receive here but is then
                        // skipped by the check below.
                        val isSend = sumBalanceC > ZERO
                        val isReceive = !isSend
                        val status = if(isSend) TransactionStatus.SEND else TransactionStatus.RECEIVE
                        // For a receive, the sender is the first C entry outside our addresses,
                        // falling back to a fixed label; for a send, the recipient is the first D
                        // entry outside them.
                        val addressFrom = if(isReceive) ws2.firstOrNull()?.address?:"My wallet" else "My wallet"
                        val addressTo = if(isReceive) "My Wallet" else outToOthers.firstOrNull()?.address?:"My wallet"
                        // A send reports the lovelace going to other addresses; a receive reports
                        // what our addresses got in D.
                        val value = if(isSend) outToOthersTotal else sumBalanceD
                        if(sumBalanceC != ZERO) {
                            var ret = ZERO
                            // A slot of zero or below leaves walletPending at zero; for example,
                            // totalAmount 105 and slot 100 give 6.
                            val result = mm.slot > ZERO
                            if(result) {
                                // Confirmations: blocks from the transaction's slot up to the current block
                                ret = totalAmount.minus(mm.slot).plus(BigInteger.ONE)
                            }
                            // The amount is the absolute net change, so both sends and receives
                            // carry a non-negative size; fee, price and locked are fixed at zero.
                            outs.add(
                                SendTransaction(
                                    mm.id,
                                    it.hash.toString(),
                                    sumBalanceC.abs(),
                                    value,
                                    fee = BigDecimal.ZERO,
                                    confirmations = it.confirmations,
                                    currency = it.currency,
                                    iconUrl = "",
                                    price = BigDecimal.ZERO,
                                    timestamp = mm.timestamp,
                                    addressFrom = addressFrom,
                                    address = addressTo,
                                    walletKind = AdaWallet.WalletKind.SHELLY,
                                    walletBalance = mm.balance,
                                    walletLocked = BigDecimal.ZERO,
                                    walletPending = ret,
                                    operation = status,
                                    nodeUrl = "",
                                    tag = it.memo,
                                    tags = it.tag,
                                    status = it.describe(),
                                    headerValue = wallet.name,
                                    note = it.note,
                                )
                            )
                        }
                    }
                // outs is created fresh for each transaction, so flatMap joins separate
                // per-transaction lists.
                outs
            }
        return ret
    }


}
