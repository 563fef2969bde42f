package app.base

import android.os.Bundle
import backpress.BackPressHandler
import base.PresenterFragment
import presentation.Presenter

/**
 * A presenter screen whose subclass casts presenter and binding itself (see [PresenterFragment]):
 * [h] gives its presenter, [M] binds the view to it, [Q] is the presenter once the screen is
 * created, and [registerListener] injects the screen's dependencies before [h] is asked.
 */
abstract class BaseFragment2(layoutId: Int = 0) : PresenterFragment<Presenter, Any>(layoutId), BackPressHandler {

    open fun registerListener() {}

    open fun h(): Qp.i_2? = null

    open fun M(pm: Qp.i_2) {}

    fun Q(): Qp.i_2 = currentPresenter()

    /** Whether the screen took a back press itself (false: the host goes on with it). */
    override fun handleBackPress(): Boolean = false

    /**
     * Whether the screen takes this back press: asking is taking it (the host then hands the press
     * on to [handleBackPress] again, which finds nothing left to do).
     */
    override fun canHandleBackPress(): Boolean = handleBackPress()

    /** Whether the screen is shown (a dismissible screen's state). */
    open fun isShowing(): Boolean = isVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        registerListener()
        super.onCreate(savedInstanceState)
    }

    override fun presenter(): Presenter? = h() as Presenter?

    override fun onBindPresenter(presenter: Presenter) = M(presenter)
}
