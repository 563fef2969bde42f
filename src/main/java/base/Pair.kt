package base

/** Two values together: Kotlin's pair. */
typealias Pair<A, B> = kotlin.Pair<A, B>
