package state

import func.ThrowingFunction
import java.util.IdentityHashMap

/**
 * Keeps one component per owner (a fragment or dialog): the first request builds it with the
 * factory, later requests get the same one, and release drops it when the owner goes away.
 */
class StateKey<T : Any> {

    private val components = IdentityHashMap<Any, T>()

    /** The owner's component, built by [factory] on the first request; null when the factory gives none. */
    fun getOrCreate(owner: Any, factory: () -> T?): T? = synchronized(components) {
        components[owner] ?: factory()?.also { components[owner] = it }
    }

    /** As [getOrCreate], with a factory that receives the owner. */
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(owner: Any, factory: ThrowingFunction<*, *>): T? = synchronized(components) {
        components[owner] ?: ((factory as ThrowingFunction<Any, Any?>).apply(owner) as T?)?.also { components[owner] = it }
    }

    fun obtain(owner: Any, factory: () -> T?): T? = getOrCreate(owner, factory)

    fun obtain(owner: Any, factory: ThrowingFunction<*, *>): T? = getOrCreate(owner, factory)

    fun attach(owner: Any, factory: () -> T?): T? = getOrCreate(owner, factory)

    fun attach(owner: Any, factory: ThrowingFunction<*, *>): T? = getOrCreate(owner, factory)

    fun resolve(owner: Any, factory: () -> T?): T? = getOrCreate(owner, factory)

    fun resolve(owner: Any, factory: ThrowingFunction<*, *>): T? = getOrCreate(owner, factory)

    fun register(owner: Any, factory: () -> T?): T? = getOrCreate(owner, factory)

    fun register(owner: Any, factory: ThrowingFunction<*, *>): T? = getOrCreate(owner, factory)

    /** The owner's component, if one was built. */
    fun find(owner: Any): T? = synchronized(components) { components[owner] }

    /** Drops the owner's component. */
    fun release(owner: Any) {
        synchronized(components) { components.remove(owner) }
    }

    fun detach(owner: Any) = release(owner)

    fun clear(owner: Any) = release(owner)
}
