/*
 * Selector screen fragment. inject takes the picker host's component and the selector type from
 * the arguments and obtains a SelectorComponent through componentHolder.getOrCreate, and that
 * component supplies pm as the presenter. onViewCreated hides the top and bottom action views.
 */
package app.selector

import android.os.Bundle
import android.view.View
import app.ui.effects.ViewUtils
import app.mnemonic.ComponentHolder
import pickerhost.PickerHostFragment
import base.BasePresenter
import selectorbase.BaseSelectorPresenter
import selectorbinding.SelectorFragmentBinding
import selectordi.SelectorComponent
import selectormodel.SelectorType
import selectorui.BaseSelectorFragment

class SelectorFragment : BaseSelectorFragment() {

    lateinit var pm: BaseSelectorPresenter<*>

    override fun inject() {
        val appComponent = PickerHostFragment.componentHolder.get(this)
        // With no host component, or a null component from getOrCreate, nothing is injected and pm
        // stays uninitialized, so providePresenter would throw.
        if (appComponent != null) {
            val key = requireArguments().getParcelable<SelectorType>("args_show_selector_type")!!
            val componentFactory = SelectorComponentFactory(key, appComponent)
            val component = componentHolder.getOrCreate(this, componentFactory)
            component?.inject(this)
        }
    }

    override fun providePresenter(): BasePresenter<*, *> {
        return pm
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ViewUtils.hide((binding!! as SelectorFragmentBinding).topAction)
        ViewUtils.hide((binding!! as SelectorFragmentBinding).bottomAction)
    }

    companion object {
        @JvmField
        val componentHolder = ComponentHolder<SelectorComponent>()
    }
}
