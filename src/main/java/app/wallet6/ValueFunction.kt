/*
 * Bundles several functions behind one class whose untyped slots, first and second, are filled by
 * whichever constructor is used and read by each path with the casts it needs. update stores seven
 * values into the Cache in first and hands it to result, which subclasses may override. The
 * single-argument apply builds an Rx sync chain, memoizes a compute function or estimates a fee.
 * The three-argument apply maps an AdaWallet's chain lists into in and out address lists.
 */
package app.wallet6

import com.example.cardano.domain.entity.AdaWallet
import app.chain.Gas
import app.combine.PairCombiner
import app.mapping.AddressDirection as Direction
import app.mapping.WalletAddresses as MappingResult
import app.hdwallet.WalletHelper
import app.jobs.FeeMapper
import app.jobs.FinalMapper
import app.jobs.JobRepo
import app.jobs.PendingTxHandler
import app.jobs.PendingTxMapper
import app.jobs.ResultMapper
import app.jobs.TokenMapper
import app.network.ChainList
import app.params.Cache
import app.wallet10.FeeEstimator
import app.wallet10.WalletProvider
import app.rx.single.SingleFinisher
import app.rx.single.SingleStep
import app.rx.functions.RxHelpers
import app.values.ResultValue
import wallet.Wallet
import func.ThrowingFunction
import func.ThrowingFunction3
import java.util.concurrent.ConcurrentHashMap

/**
 * kind selects the single-argument apply branch: 2 builds the wallet sync chain, 3 runs the
 * memoized compute function, and every other kind estimates a fee. The three-argument apply
 * ignores kind.
 */
open class ValueFunction : ThrowingFunction, ThrowingFunction3 {
    var kind = 0
    var first: Any? = null
    var second: Any? = null

    constructor(first: Any?, wallet: Wallet, kind: Int) {
        this.kind = kind
        this.first = first
        second = wallet
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 leaves both slots null; every other kind gets a fresh Cache in first for update
        // to fill.
        when (kind) {
            3 -> {
            }
            else -> {
                first = Cache<Any?>()
                second = null
            }
        }
    }

    constructor(second: ResultValue) {
        kind = 1
        first = Cache<Any?>()
        this.second = second
    }

    /**
     * Delegating to this(3) leaves the slots null, so the compute function and an empty memo map
     * are set afterwards.
     */
    constructor(compute: Function1<Any?, *>) : this(3) {
        kind = 3
        first = compute
        second = ConcurrentHashMap<Any, Any>()
    }

    constructor(first: Any?, other: Any?, second: Any?) {
        kind = 0
        this.first = first
        this.second = second
    }

    /**
     * The base version ignores params and expects second to hold the ResultValue that the
     * ResultValue constructor stores.
     */
    open fun result(params: Cache<Any?>): Any? {
        return second as ResultValue
    }

    fun update(t: Float, u: Float, v: Any?, w: Any?, x: Float, y: Float, z: Float): Any? {
        @Suppress("UNCHECKED_CAST") val cache = this.first as Cache<Any?>
        with(cache) {
            this.a = t
            this.b = u
            this.c = v
            this.d = w
            this.e = x
            this.f = y
            this.g = z
        }
        return result(cache)
    }

    @Throws(Throwable::class)
    override fun apply(input: Any?): Any? {
        when (kind) {
            2 -> {
                with(this) {
                    val repo = first as JobRepo
                    val w = second as WalletHelper
                    val dao = repo.dao
                    val address = w.address
                    val feeDisposable =
                        SingleStep(dao.loadFees(address), FeeMapper(repo, address))
                    val tokenDisposable =
                        SingleStep(dao.loadTokens(address), TokenMapper(repo, address))
                    val pendingTrxDisposable =
                        SingleStep(
                            SingleStep(
                                RxHelpers.combineValues(feeDisposable, tokenDisposable, PairCombiner(repo, 4)),
                                PendingTxMapper(repo, w)
                            ).i(PendingTxHandler(repo, w)),
                            ResultMapper(repo)
                        )
                    return SingleFinisher(pendingTrxDisposable, FinalMapper(repo, w))
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val compute = first as Function1<Any?, Any?>
                @Suppress("UNCHECKED_CAST") val memo = second as ConcurrentHashMap<Any, Any?>
                // Each distinct input is computed once and reused. ConcurrentHashMap keeps no null
                // values, so a null result is not stored and is computed again next time. A null
                // input fails the cast.
                return memo.computeIfAbsent(input as Any) { compute(it) }
            }
            else -> {
                // Kinds 0 and 1 land here; first must be a FeeEstimator and second a
                // Wallet.
                val gas = input as Gas
                with(this) {
                    return FeeEstimator.estimate(
                        first as FeeEstimator,
                        gas,
                        second as Wallet
                    )
                }
            }
        }
    }

    @Throws(Throwable::class)
    override fun apply(inChain: Any?, outChain: Any?, stakeChain: Any?): Any? {
        val inChainList = inChain as ChainList
        val outChainList = outChain as ChainList
        val stakeChainList = stakeChain as ChainList
        with(this) {
            // Needs first to be a WalletProvider and second an AdaWallet, as the (first, wallet,
            // kind) or three-slot constructors can arrange.
            val w = second as AdaWallet
            val provider = first as WalletProvider
            // Both directions share the stake chain list but start from the wallet's own index for
            // that direction.
            return MappingResult(
                hashMapOf(
                    Pair(
                        Direction.IN,
                        WalletProvider.buildChainItems(provider, inChainList, stakeChainList, w.inIndex)
                    ),
                    Pair(
                        Direction.OUT,
                        WalletProvider.buildChainItems(provider, outChainList, stakeChainList, w.outIndex)
                    )
                )
            )
        }
    }
}
