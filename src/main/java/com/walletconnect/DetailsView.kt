package com.walletconnect

import app.core.Period
import app.wallet.CallerType

/** The coin-details screen as its rows and observers reach it. */
interface DetailsView {
    /** True while a finger moves on the graph: the list does not scroll then. */
    var scrollLocked: Boolean

    fun onGraphSelected(graphSelectedState: GraphSelectedState)

    /** The span of history the graph shows; null for all of it. */
    fun setTimeFrame(item: Period?)

    fun setPeriod(period: Period)

    /** Loads the coin's data again, as [callerType] asks. */
    fun setCallerType(callerType: CallerType)
}
