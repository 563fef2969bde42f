/*
 * Turns a list of generic fee quotes into chain-specific fee entities for the wallet given at
 * construction. Each Fee subtype maps to one entity class by copying its fields. Only UTXO fees
 * consult the wallet, choosing a Litecoin, Bitcoin Cash or Doge entity. The result list is cast to
 * R unchecked, so R must be a list type that can hold these entities.
 */
package app.wallet3

import app.alerts.Fee
import bitcoin.BitcoinFeeEntity
import bitcoincash.BitcoinCashFeeEntity
import bitcoincash.BitcoinCashWallet
import decimalfee.DecimalFeeEntity
import doge.DogeFeeEntity
import app.wallet.doge.DogeWallet
import evm.EvmFeeEntity
import flatfee.FlatFeeEntity
import io.noone.android.currency.ripple.domain.RippleFeeEntity
import io.reactivex.rxjava3.functions.Function
import litecoin.LitecoinFeeEntity
import litecoin.LitecoinWallet
import perbyte.PerByteFeeEntity
import solana.SolanaFeeEntity
import tron.TronFeeEntity
import wallet.Wallet
import java.math.BigInteger

/**
 * T and R are generic so the mapper can be passed as an RxJava mapping function, but at runtime
 * the input must be a List<Fee> or the cast throws ClassCastException.
 */
class FeeEntityMapper<T, R>(private val wallet: Wallet) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(fees: T): R {
        // One entity is produced per input fee, in the same order. A Tron fee with a null
        // energyFee gets zero. A Fee subtype not matched below throws UnknownError, which fails
        // the stream that uses this mapper.
        return (fees as List<Fee>).map { fee ->
            when (fee) {
                is Fee.Utxo -> {
                    // For example, a Fee.Utxo with a LitecoinWallet yields
                    // LitecoinFeeEntity(feeRate, coin), while any wallet type not listed yields
                    // BitcoinFeeEntity.
                    when (wallet) {
                        is LitecoinWallet -> LitecoinFeeEntity(
                                fee.feeRate,
                                fee.coin
                        )
                        is BitcoinCashWallet -> BitcoinCashFeeEntity(
                                fee.feeRate,
                                fee.coin
                        )
                        is DogeWallet -> DogeFeeEntity(
                                fee.feeRate,
                                fee.coin
                        )
                        else -> BitcoinFeeEntity(
                                fee.feeRate,
                                fee.coin
                        )
                    }
                }
                is Fee.PerByte -> PerByteFeeEntity(
                        fee.maxWeiPerByte,
                        fee.minWeiPerByte,
                        fee.coin
                )
                is Fee.Evm.Legacy -> EvmFeeEntity.Legacy(
                        fee.gasPrice,
                        fee.gasLimit,
                        fee.coin
                )
                is Fee.Evm.Eip1559 -> EvmFeeEntity.Eip1559(
                        fee.maxFeePerGas,
                        fee.maxPriorityFeePerGas,
                        fee.gasLimit,
                        fee.coin
                )
                is Fee.Solana -> SolanaFeeEntity(
                        fee.baseFee,
                        fee.priorityFee,
                        fee.rentFee,
                        fee.accountFee,
                        fee.coin,
                        fee.computeUnitLimit
                )
                is Fee.Tron -> TronFeeEntity(
                        fee.energyFee ?: BigInteger.ZERO,
                        fee.bandwidthFee,
                        fee.decimals,
                        fee.energyLimit,
                        fee.bandwidthLimit
                )
                is Fee.Flat -> FlatFeeEntity(
                        fee.decimals,
                        fee.amount,
                        fee.coin
                )
                is Fee.Ripple -> RippleFeeEntity(
                        fee.decimals,
                        fee.fee,
                        fee.coin,
                        fee.minimumBalance
                )
                is Fee.DecimalAmount -> DecimalFeeEntity(
                        fee.amount,
                        fee.coin
                )
                else -> throw UnknownError("Fee type error")
            }
        } as R
    }
}
