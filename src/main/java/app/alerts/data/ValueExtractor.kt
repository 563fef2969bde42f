/*
 * Converts a ResourceState's data to its domain model. Null data throws NullPointerException, and
 * data that is not DomainConvertible throws ClassCastException.
 */
package app.alerts.data

import common.ResourceState
import convert.DomainConvertible

class ValueExtractor : io.reactivex.rxjava3.functions.Function<ResourceState<*>, Any?> {

    override fun apply(p1: ResourceState<*>): Any? {
        return (p1.data!! as DomainConvertible).toDomain()
    }

    companion object {
        val instance = ValueExtractor()
    }
}
