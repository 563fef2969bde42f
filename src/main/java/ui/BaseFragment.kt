package ui

import base.PresenterFragment
import presentation.Presenter

/** A presenter screen or dialog typed by its view binding [B] (see [PresenterFragment]). */
abstract class BaseFragment<B : Any>(layoutId: Int = 0) : PresenterFragment<Presenter, B>(layoutId)
