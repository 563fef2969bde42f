/*
 * Two-argument function that ignores both arguments and always returns the stored entry.
 */
package injection2

class JsonAdapterEntryDefinition(val entry: JsonAdapterEntry<Any>) :
    Function2<Any?, Any?, JsonAdapterEntry<Any>> {
    override fun invoke(scope: Any?, it: Any?): JsonAdapterEntry<Any> = entry
}
