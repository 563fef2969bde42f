/*
 * Pairs a Java class with a factory that builds its Moshi adapter from a given Moshi instance;
 * toString prints only the class name.
 */
package injection2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

data class JsonAdapterEntry<T>(
    val type: Class<T>,
    val adapter: (Moshi) -> JsonAdapter<T>
) {
    override fun toString(): String = "JsonAdapterEntry(type=${type.name})"
}
