package app.mnemonic

import io.noone.androidwallet.ComponentStore

/** The dependency components of one kind of screen, each kept while its screen lives (see [ComponentStore]). */
class ComponentHolder<T : Any> {
    private val store = ComponentStore()

    /** The [owner]'s component, built by [factory] on the first request. */
    fun get(owner: Any, factory: () -> T?): T? = store.get(owner, factory)

    /** The component kept for the nearest parent fragment of [owner], else for its activity. */
    fun find(owner: Any): T? = store.find(owner)

    /** Drops the [owner]'s component. */
    fun release(owner: Any) = store.release(owner)
}
