package app.send2

import app.balances.DalreNorInjector
import dalrenor.Injector
import selection.SelectorType
import walletscope.DalreNorScope

/** Makes the injector of a selector of kind [kind] (1: the wallets selector) for [type] on [scope]. */
class ComponentFactories(
    private val kind: Int,
    private val type: SelectorType,
    private val scope: DalreNorScope
) : () -> Injector? {
    override fun invoke(): Injector? = when (kind) {
        1 -> DalreNorInjector(type, scope)
        else -> throw IllegalArgumentException("No selector component of kind $kind")
    }
}
