package app.data

import io.reactivex.rxjava3.functions.Supplier

/** The value an asset action gives once its work has completed: the [asset] it was run for. */
class AssetCallbacks(private val kind: Int, private val target: Any, private val asset: Any) : Supplier<Any> {
    override fun get(): Any = asset
}
