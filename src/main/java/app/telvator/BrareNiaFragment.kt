/*
 * Hosts the exchange currency selector: showSelector gets or creates this fragment's injector in
 * the shared registry from the coin selector model and the stored scope. picked returns the chosen
 * currency to the parent fragment manager, and onDestroy drops the registry entry.
 */
package app.telvator

import androidx.core.os.bundleOf
import app.events2.ScreenEvent
import app.swap3.ExchangeCurrency
import messages.MainMessage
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
        // A missing argument gives a null model, which is passed on to ComponentFactory.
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

    /** The currency picked goes back to the exchange form as the fragment result [BrareNiaModel.RESULT_KEY]; the selector closes. */
    override fun picked(pm: SelectorPm<*>, event: ScreenEvent) {
        // Events other than AssetSelected carrying an ExchangeCurrency are ignored.
        val currency = (event as? ScreenEvent.AssetSelected<*>)?.asset as? ExchangeCurrency ?: return
        val side = requireArguments().getParcelable<BrareNiaModel>("coin_selector_model")?.side
        parentFragmentManager.setFragmentResult(BrareNiaModel.RESULT_KEY, bundleOf(BrareNiaModel.RESULT_SIDE to side, BrareNiaModel.RESULT_CURRENCY to currency))
        // Back goes through the pm passed in, not through brareNiaPm.
        pm.navigationMessages.accept(MainMessage.Back)
    }

    override fun onDestroy() {
        registry.clear(this)
        super.onDestroy()
    }
}
