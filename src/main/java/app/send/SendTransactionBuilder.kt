/*
 * Builds a lazy RxJava Single that estimates the fee for a send and wraps it in an EventWrapper.
 * The builder passes itself to FeeEstimateCallable, together with the wallet, amount, fee option,
 * send mode and options. The callable runs only when the Single is subscribed, on the subscribing
 * thread unless a scheduler is applied.
 */
package app.send

import app.bitcoincash.fee.BchFeeCalculator
import app.cardano.transfer.CreateCardanoTx
import app.cardano.transfer.TxBuilder
import app.transfer.CardanoWalletHolder
import app.wallet10.GetReceiveAddressUseCase
import client.api.RemoteApi
import common.EventWrapper
import dogefee.DogeFeeCalculator
import litecoinfee.LtcFeeCalculator
import feeoptions.FeeOpts as TransactionOptions
import core.send.SendMode as TransactionType
import wallet.Wallet
import java.math.BigDecimal

class SendTransactionBuilder(
  val btcFeeCalculator: BtcFeeCalculator,
  val dogeFeeCalculator: DogeFeeCalculator,
  val bchCalculateFee: BchFeeCalculator,
  calculateAdaSendAllValue: CardanoWalletHolder,
  val getReceiveAddressUseCase: GetReceiveAddressUseCase,
  val createCardanoTransaction: CreateCardanoTx,
  val createCardanoTokenTransaction: TxBuilder,
  val cardanoGateway: RemoteApi,
  val ltcFeeCalculator: LtcFeeCalculator,
) {

  fun createTransaction(
    wallet: Wallet,
    amount: BigDecimal,
    feeOpt: EventWrapper<*>,
    type: TransactionType,
  ): io.reactivex.rxjava3.core.Single<*> = createTransactionWithOptions(wallet, amount, feeOpt, type, null)

  fun createTransactionWithOptions(
    wallet: Wallet,
    amount: BigDecimal,
    feeOpt: EventWrapper<*>,
    type: TransactionType,
    options: TransactionOptions?,
  ): io.reactivex.rxjava3.core.Single<*> {
    val callable = FeeEstimateCallable(feeOpt, wallet, type, amount, options, this)
    // fromCallable defers the call until subscription. map(AddressResolver) then turns the result,
    // including a null Fee, into a non-null EventWrapper, which RxJava's map requires.
    return io.reactivex.rxjava3.core.Single.fromCallable(callable).map(AddressResolver)
  }

}
