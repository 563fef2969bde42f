package app.dispatch2

/** The unit a [Timestamp] is rounded to when it is turned into a [Field]. */
enum class Precision(val fractionDigits: Int) {
    /** Whole units, no fraction. */
    SECOND(0),
}
