/*
 * Converts a CachedEntity to its model with the toModel extension, as a shared RxJava map step.
 */
package app.alerts.data

import entity.CachedEntity
import entitymapping.toModel

class ToDomainMapper : io.reactivex.rxjava3.functions.Function<CachedEntity, Any?> {

    override fun apply(p1: CachedEntity): Any? {
        return p1.toModel()
    }

    companion object {
        val instance = ToDomainMapper()
    }
}
