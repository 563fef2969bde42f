package common

/** A value being loaded: [isLoading] while a request runs, then [data] or [error]. */
data class LoadableData<T>(
    val data: T? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null
)
