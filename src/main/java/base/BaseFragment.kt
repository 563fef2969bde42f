package base

import presentation.Presenter

/** A presenter screen or dialog whose subclass casts presenter and binding itself (see [PresenterFragment]). */
abstract class BaseFragment(layoutId: Int = 0) : PresenterFragment<Presenter, Any>(layoutId)
