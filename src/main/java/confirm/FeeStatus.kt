package confirm

/** Whether the fee of a transaction being confirmed is known yet. */
sealed class FeeStatus {
    object Loading : FeeStatus()

    object Loaded : FeeStatus()
}
