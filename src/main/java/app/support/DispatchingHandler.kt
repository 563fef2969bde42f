/*
 * Adapts one object to many Rx call sites. apply and accept each switch on kind and cast target
 * and the incoming value to the types that branch expects, so a wrong pairing of kind, target and
 * value fails with ClassCastException. In byte-buffer mode, target holds a ByteArrayOutputStream:
 * writeBytes appends to it, prependBytes inserts before its contents, and toByteArray2 copies them
 * out.
 */
package app.support

import app.flow2.AccountModel
import assets.AssetWithAppearance
import dto.FeeEstimateDto
import common.EventWrapper
import fees.FeeOption
import func.ThrowingConsumer
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.rx3.rxSingle
import app.rx.combine.BigDecimalUtils
import operators.SingleFromSource
import option.FeeDetails
import outcome.Outcome
import app.number.DecimalParser
import presentation.Presenter
import progress.ProgressState
import receipts.TxReceipt
import app.transaction.details.ResultHandler
import ripple.send.RippleSendDependencies
import ripple.send.TextInputMapper
import screen.ViewModelHolder
import screen.ViewState
import sources.AsyncSource
import transfer.Mappers
import transfer.TransferHolder
import app.units.FeeUnit

/**
 * Rx function and consumer whose behaviour is chosen by [kind]; the byte-array
 * constructor turns it into a byte buffer held in [target].
 */
class DispatchingHandler : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?> {
    /**
     * apply and accept map kinds to branches separately, so kind 3 reaches the fallback in apply
     * but the ViewModelHolder branch in accept.
     */
    val kind: Int
    var target: Any?
    
    constructor(target: Any?, kind: Int) { this.kind = kind
        this.target = target }
    
    constructor(enclosingInstance: ByteArray) {
        this.kind = 0
        this.target = ByteArrayOutputStream()
        this.target = ByteArrayOutputStream()
        // The initial bytes go through writeBytes, so the buffer starts out holding exactly
        // enclosingInstance.
        writeBytes(*enclosingInstance)
    }

    fun writeBytes(vararg bytes: Byte) {
        val result: IOException
        try {
            (target as ByteArrayOutputStream).write(bytes)
            return
        } catch (e: IOException) {
            result = e
        }
        // An IOException from the stream is rethrown unchecked, so callers need no
        // checked-exception handling.
        throw RuntimeException(result)
    }
    
    override fun apply(value: Any?): Any? {
        return when (kind) {
            1 -> {
                val receipt = value as TxReceipt
                val dependencies = 
                    (target as RippleSendDependencies)
                // rxSingle runs the suspending send only when the Single is subscribed, and a
                // TextInputMapper built from the same receipt maps its result.
                val single = rxSingle { dependencies.send(receipt) }
                single.map(TextInputMapper(receipt))
            }
            2 -> {
                val wrapped = (value as EventWrapper<*>).value
                // A null payload starts a fresh load from the holder's repository, mapped through
                // Mappers.INSTANCE and then ResultHandler; a present payload is emitted unchanged
                // and the repository is not touched.
                if (wrapped == null) {
                    val target = target as TransferHolder
                    val source = target.repository.load()
                    SingleFromSource(source)
                        .map(Mappers.INSTANCE)
                        .map(ResultHandler(target, 2))
                } else {
                    Single.just(wrapped)
                }
            }
            5 -> {
                val assets = value as List<*>
                // The output keeps the input's order and size, one Outcome per asset; any element
                // that is not an AssetWithAppearance fails the cast.
                val list2 = ArrayList<Any?>(assets.size)
                for (asset in assets) {
                    list2.add(
                        Outcome.fromAsset(asset as AssetWithAppearance)
                    )
                }
                list2
            }
            6 -> {
                val estimate = (value as FeeEstimateDto)
                // Missing strings default to empty and a missing maxTasksForMiners defaults to
                // zero, while reservationFee stays null when absent.
                FeeDetails(
                    lowFeeRate = BigDecimalUtils.toBigDecimal(estimate.lowFeeRate),
                    standardFeeRate = BigDecimalUtils.toBigDecimal(estimate.standardFeeRate),
                    highFeeRate = BigDecimalUtils.toBigDecimal(estimate.highFeeRate),
                    lowTaskMinerCap = estimate.lowTaskMinerCap ?: "",
                    highTaskMinerCap = estimate.highTaskMinerCap ?: "",
                    taskMinerRate = BigDecimalUtils.toBigDecimal(estimate.taskMinerRate),
                    maxTasksForMiners = estimate.maxTasksForMiners
                        ?.let(DecimalParser::toBigInteger) ?: BigInteger.ZERO,
                    tokenTax = estimate.tokenTax ?: "",
                    pricingTier = estimate.pricingTier ?: "",
                    reservationFee = estimate.reservationFee
                        ?.let(DecimalParser::parseDecimal),
                    bitcoinFeeRate = BigDecimal(estimate.bitcoinFeeRate)
                )
            }
            8 -> {
                // The Unit value is only checked by the cast; the result is always the target
                // ProgressState.
                value as Unit
                target as ProgressState
            }
            else -> {
                val list = value as List<*>
                // The incoming list is changed in place and returned, so it must support add; the
                // new FeeOption goes last, so two options become three.
                val list2 = list as MutableList<Any?>
                val input = FeeOption(
                    action = 1, 
                    source = FeeUnit.CUSTOM
                )
                
                list2.add(input)
                list2
            }
        }
    }

    override fun accept(value: Any?) {
        // Kinds 4 and 3 push the value into a stream managed by Presenter; every other kind,
        // including 0, emits the list into the account model's relay.
        when(kind) {
            4 -> Presenter.set(
                (target as AsyncSource).values, 
                value as String
            )
            3 -> Presenter.set(
                (target as ViewModelHolder).viewStates, 
                value as ViewState
            )
            else -> (target as AccountModel).itemsRelay.accept(
                value as List<*>
            )
        }
    }

    fun prependBytes(vararg bytes: Byte) {
        val outputStream = target as ByteArrayOutputStream
        // The current contents are saved before reset so they can be written back after the new
        // bytes: a buffer holding 1, 2 holds 9, 1, 2 after prependBytes(9).
        val byteArray = outputStream.toByteArray()
        outputStream.reset()

        try {
            outputStream.write(bytes)
            outputStream.write(byteArray)
        } catch (e: IOException) {
            // Unlike writeBytes, a failure here is only printed and not rethrown.
            e.printStackTrace()
        }
    }

    fun toByteArray2(): ByteArray {
        // ByteArrayOutputStream returns a copy, so later writes do not change an array already
        // handed out.
        return (target as ByteArrayOutputStream).toByteArray()
    }
}
