/*
 * Serves two Rx roles. As a BiFunction it joins the items of two ResultLists, first then second;
 * as a Predicate it passes only non-empty lists. Both companion instances behave identically.
 */
package app.alerts.data

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import results.ResultList

class ResponseCombiner :
    BiFunction<Any, Any, Any>,
    Predicate<List<*>> {

    override fun apply(response1: Any, response2: Any): Any =
        ResultList((response1 as ResultList).items + (response2 as ResultList).items)

    override fun test(value: List<*>): Boolean = value.isNotEmpty()

    companion object {
        val nonEmptyFilter = ResponseCombiner()
        val merger = ResponseCombiner()
    }
}
