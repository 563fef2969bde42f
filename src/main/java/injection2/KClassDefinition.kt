/*
 * Two-argument function that ignores both arguments and always returns the stored class.
 */
package injection2

import kotlin.reflect.KClass

class KClassDefinition(val kClass: KClass<Any>) : Function2<Any?, Any?, KClass<Any>> {
    override fun invoke(scope: Any?, it: Any?): KClass<Any> {
        return kClass
    }
}
