package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import navigation.NavigationMessageDispatcher
import presentation.Presenter

/**
 * A screen shown by a [Presenter]: it inflates [layoutId], binds the view to [binding], and drives
 * the presenter's lifecycle (created with the fragment, bound while the view exists, destroyed when
 * the fragment goes for good). Added to a container it is a plain screen; shown with show() it is
 * a dialog.
 *
 * A subclass overrides one of the hooks of each kind: one that injects its dependencies, one that
 * gives its presenter, one that gives the function binding its view, and one that binds the view
 * to the presenter.
 */
abstract class PresenterFragment<PM : Presenter, B : Any>(layoutId: Int = 0) : DialogFragment(layoutId) {

    /** The view's binding while the view exists, else null. */
    var viewBinding: B? = null
        private set

    private var currentPm: PM? = null

    /** The view's binding, from onViewCreated to onDestroyView. */
    val binding: B
        get() = viewBinding ?: throw IllegalStateException("The view of $this is not bound")

    // ---------------------------------------------------------------- hooks: dependencies

    // -- alertedit: reads the screen's arguments first thing in onCreate, before the hooks below
    open fun loadArguments() {}
    // -- end alertedit

    // -- onboarding: reads the arguments and injects what they name, before the hooks below
    open fun initArgs() {}
    // -- end onboarding

    open fun inject() {}

    open fun injectDependencies() {}

    open fun initViewModel() {}

    open fun initPresenter() {}

    open fun initDependencies() {}

    open fun attachPresenter() {}

    open fun attachFeature() {}

    // ---------------------------------------------------------------- hooks: the presenter

    open fun providePresentationModel(): PM? = null

    open fun getPresentationModel(): PM? = null

    open fun createPresenter(): PM? = null

    open fun providePresenter(): PM? = null

    open fun presenter(): PM? = null

    open val presenter: PM?
        get() = null

    open val providePresenter: PM?
        get() = null

    open val model: PM?
        get() = null

    // ---------------------------------------------------------------- hooks: the binding

    open val bindingFactory: ((View) -> B)? = null

    open val bindingInflater: ((View) -> B)? = null

    open val binder: ((View) -> B)? = null

    open val viewBinder: ((View) -> B)? = null
    open val pages: ((View) -> B)? = null

    open fun bindingFactory(): ((View) -> B)? = null

    open fun bindingInflater(): ((View) -> B)? = null

    open fun viewBindingFactory(): ((View) -> B)? = null

    open fun viewBinder(): ((View) -> B)? = null

    open fun provideViewBinder(): ((View) -> B)? = null

    open fun getBindingFunction(): ((View) -> B)? = null

    open fun getBindingView(): ((View) -> B)? = null

    // ---------------------------------------------------------------- hooks: binding the presenter

    open fun onBindPresentationModel(pm: PM) {}

    open fun bindPresentationModel(presentationModel: PM) {}

    open fun onBindPresenter(presenter: PM) {}

    open fun bindPresenter(presenter: PM) {}

    open fun bindViewModel(viewModel: PM) {}

    open fun bindViewState(presenter: PM) {}

    open fun bindState(state: PM) {}

    open fun onBindView(presenter: PM) {}

    open fun render(model: PM) {}

    // ---------------------------------------------------------------- lifecycle

    /** The presenter of this screen, once the fragment is created. */
    fun currentPresenter(): PM = currentPm ?: throw IllegalStateException("$this has no presenter yet")

    fun getCurrentPresenter(): PM = currentPresenter()

    fun boundPresenter(): PM = currentPresenter()

    fun requireViewModel(): PM = currentPresenter()

    /** The presenter of this screen, once the fragment is created. */
    val viewModel: PM
        get() = currentPresenter()

    /** The presenter of this screen, once the fragment is created (getPresentationModel is a hook). */
    val presentationModel: PM
        @JvmName("presentationModelOf") get() = currentPresenter()

    private fun resolvePresenter(): PM =
        providePresentationModel() ?: getPresentationModel() ?: createPresenter() ?: providePresenter()
            ?: presenter() ?: presenter ?: providePresenter ?: model
            ?: throw IllegalStateException("${javaClass.name} gives no presenter")

    private fun resolveBinder(): (View) -> B =
        bindingFactory ?: bindingInflater ?: binder ?: viewBinder ?: pages ?: bindingFactory() ?: bindingInflater()
            ?: viewBindingFactory() ?: viewBinder() ?: provideViewBinder() ?: getBindingFunction()
            ?: getBindingView() ?: throw IllegalStateException("${javaClass.name} gives no view binder")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments() // alertedit
        initArgs() // onboarding
        inject()
        injectDependencies()
        initViewModel()
        initPresenter()
        initDependencies()
        attachPresenter()
        attachFeature()
        val pm = resolvePresenter()
        currentPm = pm
        pm.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = resolveBinder().invoke(view)
        val pm = currentPresenter()
        pm.bind()
        val dispatcher = NavigationMessageDispatcher(this)
        pm.untilUnbind(pm.navigationMessages.subscribe { dispatcher.dispatch(it) })
        onBindPresentationModel(pm)
        bindPresentationModel(pm)
        onBindPresenter(pm)
        bindPresenter(pm)
        bindViewModel(pm)
        bindViewState(pm)
        bindState(pm)
        onBindView(pm)
        render(pm)
    }

    /** Whether this screen is the one its container shows now (the last one put there). */
    fun isOnTop(): Boolean =
        isAdded && !isRemoving && parentFragmentManager.findFragmentById(id) === this

    override fun onDestroyView() {
        currentPm?.unbind()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPm?.destroy()
        currentPm = null
    }
}
