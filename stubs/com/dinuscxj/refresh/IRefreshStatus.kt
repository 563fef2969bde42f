// Stand-in for com.dinuscxj.refresh.IRefreshStatus (no registry serves the library): what a refresh view set
// with RecyclerRefreshLayout.setRefreshView is told about the pull, when it implements this.
package com.dinuscxj.refresh

interface IRefreshStatus {
    /** The content is back at rest. */
    fun reset()

    /** A refresh has started. */
    fun refreshing()

    /** The refresh ended (setRefreshing(false)). */
    fun refreshComplete()

    /** A pull has started, not yet far enough to refresh on release. */
    fun pullToRefresh()

    /** The pull went past the refresh distance: releasing now refreshes. */
    fun releaseToRefresh()

    /** The content moved to pullDistance; pullProgress is that over the refresh distance (1 at it). */
    fun pullProgress(pullDistance: Float, pullProgress: Float)
}
