/*
 * Bundles unrelated callbacks in one class, each reading the constructor's target as a different
 * type. The two-argument apply branches on kind: 1 picks unspent outputs and builds a serialized
 * transaction for a SendRequest, 2 pairs two ChainData with an AdaWallet's account key, and any
 * other value wraps a wallet subscription. mapError, the one-argument apply and onComplete ignore
 * kind and cast target to an exchange view model, camera settings and an emitter sink. Callers
 * must pass a target whose type matches the method they invoke, or the cast throws
 * ClassCastException.
 */
package app.wallet3

import app.codec.CodecConfig
import app.support.HexUtils
import app.tx.ScriptSigProducer
import app.tx.TransactionBuilder
import app.wallet.address.AddressParser
import app.buy2.ExchangeViewModel
import change.ChangeCalculator
import mapping.NotificationMapper
import app.bitcoin.Network
import async.DelayedCall
import func.ThrowingFunction
import payment.SendRequest
import config.Config
import utxo.UtxoEntry
import com.example.cardano.domain.entity.AdaWallet
import ada.WalletChains
import chain.ChainData
import wallet.Wallet
import token.Subscription
import subscription.WalletSubscription
import capture.Holder
import publish.Publisher
import func.ErrorMapper
import func.ThrowingBiFunction
import send.SendResult
import camera.CameraCaptureDefaults
import camera.RemoveResultListener
import rx.SingleEmitter
import rx.SingleFromCallable
import result.OperationResult
import deferred.Flow
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class WalletFunction(
    target: Any?,
    kind : Int
) : OnCompleteListener<Any?>, ThrowingBiFunction<Any?, Any?, Any?>, ErrorMapper<Any?>, ThrowingFunction<Void?, Publisher<Any?>> {

    @JvmField
    val target: Any? = target

    // Selects which of the combined functions this instance performs
    @JvmField
    val kind: Int = kind

    /**
     * Builds a kind-1 instance whose target is the request; config is not kept.
     */
    constructor(request: SendRequest, config: Config) : this(request, 1)

    /**
     * Reports the error through the view model's network error stream instead of rethrowing it.
     */
    override fun mapError(throwable: Any?): Any {
        val e = throwable as Throwable
        val vm = target as ExchangeViewModel
        val ns = vm.networkState
        val errors = ns.errors
        errors.post(e)
        return ""
    }

    override fun apply(t: Any?, u: Any?): Any? {
        return when (kind) {
            1 -> {
                val changeAddress = t as String
                val utxo = u as List<UtxoEntry>

                val sr = target as SendRequest
                // Converts decimal units to integer base units, e.g. 0.5 becomes 50000000.
                val amount = sr.amount.scaleByPowerOfTen(8)
                val fee = sr.fees.current().minFee.scaleByPowerOfTen(8)

                // Collect outputs until their total exceeds amount + fee + 1000
                val target = amount.add(fee).add(BigDecimal.valueOf(1000L))
                // Entries are taken in list order. With a target of 60000 and amounts 30000 then
                // 40000, the sum is 30000 (kept going), then 70000 (stop). If the sum never
                // exceeds the target, every entry is used.
                var sum = BigDecimal.ZERO
                val unspent = ArrayList<UtxoEntry>()
                for (u in utxo) {
                    sum = sum.add(BigDecimal(u.amount))
                    unspent.add(u)
                    if (sum > target) break
                }

                val transactionBuilder = TransactionBuilder(
                    CodecConfig(0),
                    ChangeCalculator(),
                    ScriptSigProducer(),
                    NotificationMapper(0),
                    Network.default
                )

                unspent.forEach {
                    transactionBuilder.addInput(
                        HexUtils.hexToBytes(it.txHash),
                        it.outputIndex,
                        it.script,
                        it.amount.toLong(),
                        it.owner
                    )
                }

                transactionBuilder.setFee(fee.toLong())
                transactionBuilder.changeAddress = changeAddress
                transactionBuilder.addOutput(amount.toLong(), sr.toAddress)
                val transaction = transactionBuilder.build()

                // The change address shown in the result comes from the owner of the last selected
                // entry, converted to bech32. last() throws NoSuchElementException when the UTXO
                // list was empty.
                val changeEntry = unspent.last()
                val changeAddress2 = AddressParser.parse(changeEntry.owner.address, Network.default).toBech32()

                SendResult(
                    changeAddress2,
                    sr.toAddress,
                    "",
                    sr.amount,
                    BigDecimal.ZERO,
                    transaction.serialize(),
                    sr.walletId,
                    null
                )
            }

            // Combines the two chain results with the wallet's account key; t and u must both be
            // ChainData.
            2 -> WalletChains(
                t as ChainData,
                (target as AdaWallet).accountKey,
                u as ChainData
            )

            else -> {
                val wallet = t as Wallet
                val rs = u as Subscription
                // Wraps the subscription in a callable single, so the work runs only when
                // subscribed.
                SingleFromCallable(
                    WalletSubscription(
                        rs,
                        wallet
                    )
                )
            }
        }
    }

    override fun apply(u: Void?): Publisher<Any?> {
        val data = Holder<Any?>()
        val settings = target as CameraCaptureDefaults.Settings
        val clock = settings.clock
        // The timeout constant is in nanoseconds and DelayedCall receives milliseconds.
        val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(CameraCaptureDefaults.Settings.TIMEOUT_NANOS)
        val listener = CameraCaptureDefaults.ResultListener(data)
        val cameraControl = settings.cameraControl
        cameraControl.addResultListener(listener)
        // Unregister the listener once its result has arrived
        val removal = RemoveResultListener(cameraControl, listener)
        val future = listener.future
        // The removal runs on the camera executor when the future completes, so the listener stays
        // registered until a result or failure arrives.
        future.delegate.addListener(removal, cameraControl.executor)
        return Flow.wrap<Any?>(DelayedCall(future, clock, timeoutMillis))
    }

    override fun onComplete(task: Task<Any?>) {
        (target as SingleEmitter.Sink<Any?>?)!!.run {
            if (task.isSuccessful) {
                emit(OperationResult.Success(task.result))
            } else {
                // A failed task with no exception still yields a Failure, carrying a new empty
                // Throwable.
                emit(OperationResult.Failure(task.exception ?: Throwable()))
            }
        }
    }

}
