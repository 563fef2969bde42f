package app.async

import com.example.dogecoin.domain.entity.DogeTransaction
import java.util.concurrent.Callable

/**
 * Gives back [transaction] as it is (kind 0, as [CallableAdapter]'s kind 0 does), typed, for a
 * transaction that needs no loading.
 */
internal class TransactionCallable(private val transaction: DogeTransaction, private val kind: Int) : Callable<DogeTransaction> {
    override fun call(): DogeTransaction = when (kind) {
        0 -> transaction
        else -> throw IllegalArgumentException("No transaction callable of kind $kind")
    }
}
