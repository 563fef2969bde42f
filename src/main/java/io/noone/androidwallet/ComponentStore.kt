package io.noone.androidwallet

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.IdentityHashMap

/**
 * Keeps the dependency component of each screen while the screen lives: the first request for an
 * owner builds the component with the given factory, later requests get the same one, and
 * [release] drops it when the screen goes away. A factory that yields null (its parent component
 * is not there) stores nothing.
 *
 * The several names of each operation are the ones the screens use.
 */
class ComponentStore {
    private val components = IdentityHashMap<Any, Any>()

    /** The owner's component, built by [factory] on the first request. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(owner: Any, factory: () -> T?): T? {
        components[owner]?.let { return it as T }
        val component = factory() ?: return null
        components[owner] = component
        return component
    }

    fun <T> getOrCreate(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> obtain(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> attach(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> register(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> provide(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> create(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> resolve(owner: Any, factory: () -> T?): T? = get(owner, factory)

    fun <T> a(owner: Any, factory: () -> T?): T? = get(owner, factory)

    /** As [obtain], with a factory that builds the owner's component from the app's graph and the owner. */
    fun <O : Any, T> obtain(owner: O, factory: (app.wallet6.AppComponent, O) -> T?): T? =
        get(owner) { factory(App.appComponent, owner) }

    /** The owner's component if one was built, else null. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> peek(owner: Any): T? = components[owner] as T?

    /** Drops the owner's component. */
    @Synchronized
    fun release(owner: Any) {
        components.remove(owner)
    }

    fun detach(owner: Any) = release(owner)

    fun unregister(owner: Any) = release(owner)

    fun d(owner: Any) = release(owner)

    /**
     * The component a screen's own component is built from: the one kept for the nearest parent
     * fragment, else the one kept for its activity, else the one kept for the application.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> find(owner: Any): T? {
        var parent: Fragment? = (owner as? Fragment)?.parentFragment
        while (parent != null) {
            components[parent]?.let { return it as T }
            parent = parent.parentFragment
        }
        val activity: Activity? = (owner as? Fragment)?.activity ?: owner as? Activity
        return (activity?.let { components[it] ?: components[it.application] }) as T?
    }

    fun <T> findParent(owner: Any): T? = find(owner)

    fun <T> findScope(owner: Any): T? = find(owner)

    fun <T> componentFor(owner: Any): T? = find(owner)

    fun <T> e(owner: Any): T? = find(owner)
}
