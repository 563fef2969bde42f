/*
 * Returns the given list itself, unchanged, for use as a shared RxJava map step.
 */
package app.alerts.data

class BalanceListIdentity : io.reactivex.rxjava3.functions.Function<List<Any?>, List<Any?>> {

    override fun apply(p1: List<Any?>): List<Any?> {
        return p1
    }

    companion object {
        val instance = BalanceListIdentity()
    }
}
