package display

/** Where a row stands in its group of rows: alone, first or last (its corners are drawn to match). */
enum class DisplayMode {
    SINGLE,
    TOP,
    BOTTOM
}
