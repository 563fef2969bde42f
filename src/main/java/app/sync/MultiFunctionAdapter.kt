/*
 * Adapts one captured target to four RxJava callback shapes; kind affects only the one-argument
 * apply. Each overload casts target to the type it needs, so a target must only be used with its
 * matching overload. The two-argument form runs a suspend nonce lookup. The five-argument form
 * chains a gas price into the TransferViewModel's fee estimator. The three-notification form zips
 * their values through a captured Function3.
 */
package app.sync

import app.coins.EvmCoin
import app.gas.GasPriceSource
import app.repository2.GasPriceRepository
import app.transfer.TransferViewModel
import wallet.Wallet
import app.wallet.error.UnsupportedWalletException
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function5
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.rx3.rxSingle

@Suppress("UNCHECKED_CAST")
class MultiFunctionAdapter(
    private val target: Any,
    private val kind: Int
) : BiFunction<Long, String, Single<*>>,
    Function<Any, Any>,
    Function3<Notification<Any>, Notification<Any>, Notification<Any>, Single<Any>>,
    Function5<Wallet?, Wallet?, BigDecimal?, String?, String?, Single<*>> {

    // Error fallbacks return the captured value; kind 5 forwards to a wrapped function.
    override fun apply(value: Any): Any = when (kind) {

        5 -> {
            val lambda = target as (Any) -> Any
            lambda.invoke(value)
        }

        else -> target
    }

    override fun apply(chainId: Long, address: String): Single<*> {
        val fn = target as NonceLookupSuspend

        // rxSingle runs the suspend lookup on subscription and emits its result, or its exception
        // as an error.
        return rxSingle { fn.invoke(chainId, address) }
    }

    override fun apply(
        fromWallet: Wallet?,
        toWallet: Wallet?,
        amount: BigDecimal?,
        to: String?,
        addressFrom: String?
    ): Single<*> {
        val feeEstimator = (target as TransferViewModel).feeEstimator
        // These assertions throw NullPointerException at call time, before any Single is built, if
        // any argument is null.
        fromWallet!!
        toWallet!!
        to!!
        addressFrom!!
        amount!!
        val source = feeEstimator.source as GasPriceSource
        // Only EvmCoin senders reach the gas price repository; any other sender gets an error
        // Single carrying the wallet, so estimate never runs.
        val gasPrice: Single<BigInteger> = if (fromWallet is EvmCoin) {
            (source.repository as GasPriceRepository).getGasPrice()
        } else {
            Single.error(UnsupportedWalletException(fromWallet))
        }
        return gasPrice.flatMap {
            feeEstimator.estimate(it, toWallet, addressFrom, fromWallet, to, amount)
        }
    }

    override fun apply(
        t1: Notification<Any>,
        t2: Notification<Any>,
        t3: Notification<Any>
    ): Single<Any> {
        val value1 = t1.value
        val value2 = t2.value
        val value3 = t3.value
        // Zips only when all three carry a value; otherwise it throws the first error found in t1,
        // t2, t3 order, or IllegalStateException if none has one.
        if (value1 != null && value2 != null && value3 != null) {
            return Single.zip(
                Single.just(value1),
                Single.just(value2),
                Single.just(value3),
                target as Function3<Any, Any, Any, Any>
            )
        }
        throw t1.error ?: t2.error ?: t3.error ?: IllegalStateException()
    }
}
