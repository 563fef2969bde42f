package app.state

/**
 * One load's state for a screen: its data, the error that ended it, or that it is still syncing.
 * With none of them set the result is empty.
 */
data class SingleResult<T>(
    val data: T? = null,
    val error: Throwable? = null,
    val isSyncing: Boolean = false
)
