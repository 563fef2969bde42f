/*
 * Shows a wallet selector whose presenter is injected rather than built here: showSelector takes
 * the scope stored for this fragment, gets or creates the registry's injector from a
 * ComponentFactories built with the selector type, and injects the fragment. getPresenter returns
 * the lateinit pm, which throws if read before it is set; when no scope is stored, nothing is
 * injected.
 */
package app.balances

import android.os.Bundle
import android.view.View
import app.send2.ComponentFactories
import presentation.Presenter
import app.ui.effects.ViewUtils
import selection.SelectorType
import selectorfragment.SelectorFragment
import selectorpm.SelectorPm
import state.StateKey
import walletbinding.WalletSelectorBinding
import dalrenor.Injector
import walletscope.DalreNorScope

class DalreNorFragment : SelectorFragment() {
    lateinit var pm: SelectorPm<*>

    override fun showSelector() {
        DalreNorScope.store.get(this)?.let {
            // A missing selector type argument throws here.
            val type = requireArguments().getParcelable<SelectorType>("args_show_selector_type")!!
            val newModule = ComponentFactories(1, type, it)
            val module = registry.getOrCreate(this, newModule)
            module?.inject(this)
        }
    }

    companion object {
        val registry = StateKey<Injector>()
    }

    override fun getPresenter(): Presenter = pm

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        ViewUtils.hide((binding!! as WalletSelectorBinding).header)
        ViewUtils.hide((binding!! as WalletSelectorBinding).divider)
    }
}
