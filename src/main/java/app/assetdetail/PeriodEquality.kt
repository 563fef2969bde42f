/*
 * Compares periods by reference so distinctUntilChanged drops repeated period selections.
 */
package app.assetdetail

import app.core.Period
import io.reactivex.rxjava3.functions.BiPredicate

object PeriodEquality : BiPredicate<Period, Period> {
    @Throws(Exception::class)
    override fun test(p1: Period, p2: Period): Boolean {
        return p1 === p2
    }
}
