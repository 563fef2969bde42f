package com.walletconnect

import java.math.BigDecimal

/** What the finger holds on a coin's price graph: a point of its history, or none. */
sealed class GraphSelectedState {
    object None : GraphSelectedState()

    /** The coin's [price] at [time] (epoch milliseconds). */
    data class Point(val time: Long, val price: BigDecimal) : GraphSelectedState()
}
