/*
 * Two-argument function that ignores its arguments and, on each call, returns a new pair made from
 * the stored key and class.
 */
package injection2

import kotlin.reflect.KClass

class PairDefinition(val key: String, val kClass: KClass<*>) :
    Function2<Any?, Any?, Pair<String, Any>> {
    override fun invoke(scope: Any?, it: Any?): Pair<String, Any> {
        return Pair(key, kClass)
    }
}
