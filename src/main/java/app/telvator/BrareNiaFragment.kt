package app.telvator

import presentation.Presenter
import brarenia.ModuleInjector
import coins.BrareNiaModel
import coinscope.BrareNiaScope
import selectorfragment.SelectorFragment
import selectorpm.SelectorPm
import state.StateKey

class BrareNiaFragment : SelectorFragment() {
    lateinit var brareNiaPm: SelectorPm<*>

    override fun showSelector() {
        // The model may be null and is passed on unchecked.
        val model = requireArguments().getParcelable<BrareNiaModel>("coin_selector_model")
        BrareNiaScope.store.get(this)?.let {
            val newModule = ComponentFactory(model, it)
            val module = registry.getOrCreate(this, newModule)
            module?.inject(this)
        }
    }

    companion object {
        val registry = StateKey<ModuleInjector>()
    }

    override fun getPresenter(): Presenter = brareNiaPm

    /**
     * The registry lives in the companion object, so this fragment's entry outlives it unless
     * cleared here, before base teardown.
     */
    override fun onDestroy() {
        registry.clear(this)
        super.onDestroy()
    }
}
