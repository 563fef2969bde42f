package app.di

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the dependencies a feature gets from the app: they are set once the app graph is built,
 * and reading them before that fails with the property's name.
 */
class DepsDelegate<T : Any> : ReadWriteProperty<Any?, T> {

    @Volatile
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read before it is set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
