package display

/**
 * Where a row stands in its group of rows drawn as one card: alone, first, inside or last. It
 * decides which corners of the row's background are rounded.
 */
enum class DisplayMode {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM
}
