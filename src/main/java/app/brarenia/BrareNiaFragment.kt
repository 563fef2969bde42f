package app.brarenia

import selectorfragment.SelectorDialog as BaseFragment
import io.noone.androidwallet.App
import javax.inject.Inject
import presentation.Presenter
import selector.BaseViewModel

/** In-app asset selector. */
class BrareNiaFragment : BaseFragment() {

    @Inject
    lateinit var brareNiaPm: BaseViewModel<*>

    override fun attachPresenter() {
        // The component is keyed on this fragment, and inject must fill brareNiaPm before
        // presenter is read.
        App.componentStore.getOrCreate(this, BrareNiaPresenterFactory())?.inject(this)
    }

    override val presenter: Presenter get() = brareNiaPm

    override fun onDestroy() {
        // Releases the stored component before the base teardown runs.
        App.componentStore.release(this)
        super.onDestroy()
    }
}
