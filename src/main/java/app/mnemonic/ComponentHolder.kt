package app.mnemonic

import io.noone.androidwallet.ComponentStore

/** The dependency components of one kind of screen, each kept while its screen lives (see [ComponentStore]). */
class ComponentHolder<T : Any> {
    private val store = ComponentStore()

    /** The [owner]'s component, built by [factory] on the first request. */
    fun get(owner: Any, factory: () -> T?): T? = store.get(owner, factory)
}
