package app.base

import base.PresenterFragment
import presentation.Presenter

/** A presenter screen whose subclass casts presenter and binding itself (see [PresenterFragment]). */
abstract class BaseFragment2(layoutId: Int = 0) : PresenterFragment<Presenter, Any>(layoutId)
