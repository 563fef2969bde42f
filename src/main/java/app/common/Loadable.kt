package app.common

/** A value being loaded: still loading, loaded ([data]) or failed ([error]). */
data class Loadable<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val error: Throwable? = null,
)
