package com.walletconnect

import app.core.Period
import model.rates.HistoryPoint

/** The rows of a coin's details. */
sealed class DetailsItem {

    /** A line: [title] and [subtitle] left, [value] and [valueSub] right; a tap runs [onClick]. */
    data class Line(
        val id: String,
        val title: String,
        val subtitle: String,
        val value: String,
        val valueSub: String,
        val onClick: (() -> Unit)? = null,
    ) : DetailsItem()

    /** The spans the graph can show, [selected] marked (null: all of the history). */
    data class Spans(val selected: Period?) : DetailsItem()

    /** The coin's prices over the span shown, oldest first. */
    data class Graph(val points: List<HistoryPoint>) : DetailsItem()
}
