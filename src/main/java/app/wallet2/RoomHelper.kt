/*
 * Combines a predicate that picks WalletKit events out of ValueHolders with precondition checks
 * and Room call helpers. The checks throw standard exceptions when a condition fails. RoomCalls
 * turns table invalidations into a Flow that re-runs a query, and it runs callables either inline
 * inside an open transaction or on a transaction dispatcher. The file-level suppression gives
 * access to internal Room members such as isOpenInternal and backingFieldMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet2

import android.os.CancellationSignal
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import app.core.holder.ValueHolder
import com.reown.walletkit.client.Wallet
import func.ThrowingPredicate
import roomext.RoomDispatchers
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RoomHelper : ThrowingPredicate<Any?> {
    /**
     * The argument is cast to ValueHolder, so any other type throws ClassCastException; a holder
     * with a null value returns false.
     */
    override fun test(p1: Any?): Boolean {
        val holder = p1 as ValueHolder
        return holder.value is Wallet.Model.SessionProposal
                || holder.value is Wallet.Model.SessionRequest
                || holder.value is Wallet.Model.Error
    }
    
    object Checks {
        /**
         * The message goes through toString, so a null message becomes the text "null".
         */
        fun requireWithMessage(message: String?, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(message.toString())
            }
        }

        fun require(value: Boolean) {
            if (!value) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Ensures that an `int` argument is within the inclusive range of `[lowerBound, upperBound]`.
         *
         * @param value the input value
         * @param lowerBound inclusive lower-bound
         * @param upperBound inclusive upper-bound
         * @param name symbolic name of the value (used for pretty error message)
         * @throws IllegalArgumentException if value is outside the given range
         */
        fun requireInRange(value: Int, lowerBound: Int, upperBound: Int, name: String?) {
            // Both bounds are inclusive: value 5 in [0, 5] passes, while 6 throws with "(too
            // high)". Locale.US keeps the digits in the message ASCII.
            if (value < lowerBound) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too low)",
                        name, lowerBound, upperBound
                    )
                )
            } else if (value > upperBound) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too high)",
                        name, lowerBound, upperBound
                    )
                )
            }
        }

        /**
         * Check for a non-negative integer.
         *
         * @param value the number
         * @throws IllegalArgumentException if value is negative
         */
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * This throws NullPointerException rather than IllegalArgumentException, and a null
         * message becomes "null".
         */
        fun requireNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        /**
         * Unlike the other checks, the message is passed as given, so a null message leaves the
         * exception without one.
         */
        fun checkState(message: String?, value: Boolean) {
            if (!value) {
                throw IllegalStateException(message)
            }
        }
    }

    object RoomCalls {
        /**
         * The flow is cold: each collector registers its own observer and runs block.call in the
         * collecting coroutine's context.
         */
        fun <T> createFlow(
            db: RoomDatabase,
            tableNames: Array<String>,
            block: Callable<T>
        ): Flow<T> = flow {
            // Re-runs the query after every invalidation of the observed tables
            val invalidations = Channel<Unit>(Channel.CONFLATED)
            // Only the given tables are watched. With a CONFLATED channel, a burst of writes
            // leaves at most one pending signal and so causes one re-query.
            val observer = object : InvalidationTracker.Observer(
                tableNames
            ) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidations.trySend(Unit)
                }
            }

            // Seeding the channel makes the first query run at once, before any table changes.
            invalidations.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                // The channel is never closed, so the loop ends only when the collector is
                // cancelled or emit throws.
                for (signal in invalidations) {
                    emit(block.call())
                }
            } finally {
                // Removing the observer in finally stops callbacks once collection ends for any
                // reason.
                db.invalidationTracker.removeObserver(observer)
            }
        }

        /**
         * Elements are produced lazily by the suspend block as the iterator is advanced.
         */
        fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
            iterator(block)

        suspend fun <R> executeInTransaction(
            db: RoomDatabase,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>
        ): R {
            // If the writable database already has an open transaction, the callable runs
            // directly, so it stays inside that transaction.
            if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
                return callable.call()
            }
            // The dispatcher of a surrounding Room transaction coroutine is reused; otherwise
            // RoomDispatchers supplies one for this database.
            val dispatcher: ContinuationInterceptor =
                coroutineContext[TransactionElement]?.transactionDispatcher ?: RoomDispatchers.dispatcherFor(db)
            // The callable runs in a GlobalScope job that is not a child of the caller, and its
            // result or exception resumes the suspended caller.
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the caller also cancels the SQLite signal, when there is one, and the
                // job, so a running query can be interrupted.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }

        /**
         * Uses the same inline shortcut as executeInTransaction but switches context with
         * withContext, so cancellation and exceptions follow the caller's coroutine.
         */
        suspend fun <R> executeInTransactionDispatcher(
            db: RoomDatabase,
            block: Callable<R>
        ): R {
            if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
                return block.call()
            }
            val transactionElement = coroutineContext[TransactionElement]
            val dispatcher: ContinuationInterceptor
            if (transactionElement != null) {
                dispatcher = transactionElement.transactionDispatcher
            } else {
                // The dispatcher is created once per database and cached in its field map
                val fieldMap = db.backingFieldMap
                var cached = fieldMap["TransactionDispatcher"]
                if (cached == null) {
                    cached = db.transactionExecutor.asCoroutineDispatcher()
                    fieldMap["TransactionDispatcher"] = cached
                }
                // The value stored under this key must be a CoroutineDispatcher, or the cast
                // throws.
                dispatcher = cached as CoroutineDispatcher
            }
            // The caller suspends until block returns on the transaction executor.
            return withContext(dispatcher) {
                block.call()
            }
        }
    }
}
