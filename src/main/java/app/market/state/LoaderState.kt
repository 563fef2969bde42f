package app.market.state

/** What a list shows: its [items] and whether a load is still running. */
data class LoaderState<T>(val items: T, val loading: Boolean)
