package lifecycle

/** Helpers for ordering list rows of a screen. */
object FragmentLifecycleScope {

    /** Compares [a] and [b] by their natural order; null comes first. */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
