package historyfilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import transaction.StoredTransaction

/**
 * What the history shows: transactions of one [direction], in one [status], of the assets
 * [assetIds] (all assets when empty).
 */
@Parcelize
data class HistoryFilterState(
    val direction: Direction = Direction.ALL,
    val status: Status = Status.ALL,
    val assetIds: List<String> = emptyList()
) : Parcelable {

    enum class Direction { ALL, INCOMING, OUTGOING }

    enum class Status { ALL, PENDING, COMPLETED, FAILED }

    /** True when nothing is filtered out. */
    val isDefault: Boolean
        get() = direction == Direction.ALL && status == Status.ALL && assetIds.isEmpty()

    fun matches(transaction: StoredTransaction): Boolean {
        val directionOk = when (direction) {
            Direction.ALL -> true
            Direction.INCOMING -> !transaction.isOutgoing
            Direction.OUTGOING -> transaction.isOutgoing
        }
        val statusOk = when (status) {
            Status.ALL -> true
            Status.PENDING -> transaction.isPending
            Status.FAILED -> transaction.isFailed
            Status.COMPLETED -> !transaction.isPending && !transaction.isFailed
        }
        return directionOk && statusOk && (assetIds.isEmpty() || transaction.assetId in assetIds)
    }
}
