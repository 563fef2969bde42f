/*
 * Wraps the first list element in OptionalValue, so an empty list yields an OptionalValue holding
 * null rather than an error.
 */
package app.alerts.data

import common.OptionalValue

class ListResultWrapper : io.reactivex.rxjava3.functions.Function<List<Any?>, OptionalValue<Any?>> {

    override fun apply(p1: List<Any?>): OptionalValue<Any?> {
        return OptionalValue(p1.firstOrNull())
    }

    companion object {
        val instance = ListResultWrapper()
    }
}
