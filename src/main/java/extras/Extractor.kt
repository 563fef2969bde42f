package extras

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Property delegate that reads one argument of a Fragment (or one Intent extra of an Activity)
 * under [key]; subclasses say how the value is read from the Bundle. A missing Bundle reads as an
 * empty one, so a missing key gives the Bundle getter's default.
 */
abstract class Extractor<T>(val key: Any?) {

    abstract fun read(bundle: Bundle, key: String): Any?

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val bundle = when (thisRef) {
            is Fragment -> thisRef.arguments
            is Activity -> thisRef.intent?.extras
            else -> null
        } ?: Bundle.EMPTY
        return read(bundle, key.toString()) as T
    }
}
