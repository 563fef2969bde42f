package app.send

import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.doge.DogeWallet
import bitcoin.BitcoinFeeOpts
import bitcoincash.ContractWallet as BchWallet
import common.EventWrapper
import core.send.SendMode
import feeoptions.FeeOpts
import app.wallet.ltc.LtcWallet as LitecoinWallet
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.Callable

/**
 * The chosen fee [feeOpt] priced for sending [amount] from [wallet]: a Bitcoin-like fee is asked of its
 * chain's calculator on [builder] and comes back with the size that calculator gives at the fee's rate.
 * A fee the calculator can't price (zero rate or zero result) keeps its listed size, and fees of other
 * chains come back as chosen. When sending the whole balance ([SendMode.SEND_ALL]) a Bitcoin Cash fee is
 * sized over all the wallet's outputs; the other chains keep the listed size.
 */
class FeeEstimateCallable(
    private val feeOpt: EventWrapper<*>,
    private val wallet: Wallet,
    private val type: SendMode,
    private val amount: BigDecimal,
    private val options: FeeOpts?,
    private val builder: SendTransactionBuilder,
) : Callable<Fee> {

    override fun call(): Fee {
        val fee = feeOpt.value as? Fee ?: throw IllegalArgumentException("No fee chosen")
        if (fee !is Fee.BtcLikeFee || fee.feeRate <= 0) return fee
        val rate = fee.feeRate
        return when (wallet) {
            is BitcoinWallet -> {
                val bitcoinFeeOpts = options as? BitcoinFeeOpts
                val total = builder.btcFeeCalculator
                    .calculateTxSize(amount, rate.toInt(), wallet, bitcoinFeeOpts?.feeRate, bitcoinFeeOpts?.usedUtxos).fee
                Fee.BtcLikeFee.BitcoinFee(rate, sized(total, fee), fee.level)
            }
            is LitecoinWallet -> {
                val total = builder.ltcFeeCalculator.calculate(amount, rate, wallet).movePointRight(8).toBigInteger()
                Fee.BtcLikeFee.LitecoinFee(rate, sized(total, fee), fee.level)
            }
            is DogeWallet -> {
                val total = builder.dogeFeeCalculator.calculate(amount, rate, wallet).movePointRight(8).toBigInteger()
                Fee.BtcLikeFee.DogeFee(rate, sized(total, fee), fee.level)
            }
            is BchWallet -> {
                val total = if (type == SendMode.SEND_ALL) {
                    // Every output is spent: required above their sum, so the estimate counts them all.
                    val utxos = kotlinx.coroutines.runBlocking { builder.bchCalculateFee.calculateSendAllTxFee() }
                    val sum = utxos.fold(BigInteger.ZERO) { acc, utxo -> acc + utxo.value }
                    builder.bchCalculateFee.estimateTxFee(sum, BigInteger.ZERO, utxos) * BigInteger.valueOf(rate)
                } else {
                    builder.bchCalculateFee.calculateFee(rate.toInt(), amount).fee
                }
                Fee.BtcLikeFee.BchFee(rate, sized(total, fee), fee.level)
            }
            else -> fee
        }
    }

    /** The size [total] (in the coin's smallest unit) gives at [fee]'s rate, or the listed size when it is zero. */
    private fun sized(total: BigInteger, fee: Fee.BtcLikeFee): Int =
        if (total.signum() > 0) total.divide(BigInteger.valueOf(fee.feeRate)).toInt() else fee.size
}
