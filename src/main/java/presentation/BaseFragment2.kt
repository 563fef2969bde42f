package presentation

import base.PresenterFragment

/** A presenter screen typed by its view binding [B] (see [PresenterFragment]). */
abstract class BaseFragment2<B : Any>(layoutId: Int = 0) : PresenterFragment<Presenter, B>(layoutId)
