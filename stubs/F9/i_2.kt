// Stand-in for the minified comparison helper F9.i_2 that the UTXO ordering calls: a compares two
// values in their natural order, nulls first, as Kotlin's compareValues does.
package F9

object i_2 {

    @JvmStatic
    fun <T : Comparable<*>> a(first: T?, second: T?): Int = compareValues(first, second)
}
