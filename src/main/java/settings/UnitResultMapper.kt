package settings

import func.ThrowingFunction

/**
 * Function that ignores the contents of its list argument and returns Unit.
 */
internal object UnitResultMapper : ThrowingFunction<List<Any>, Unit> {
    override fun apply(it: List<Any>) {
    }
}
