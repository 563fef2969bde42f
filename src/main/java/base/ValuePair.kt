package base

/** Two values kept together, compared by both. */
data class ValuePair<A, B>(
    @JvmField val first: A,
    @JvmField val second: B,
)
