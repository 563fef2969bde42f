package app.units

/** The speed level a fee was estimated for; CUSTOM is a fee the user typed in. */
enum class FeeUnit {
    SLOW,
    REGULAR,
    OPTIMAL,
    FAST,
    CUSTOM
}
