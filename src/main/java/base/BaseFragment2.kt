package base

import presentation.Presenter

/** A presenter screen typed by its presenter [PM] and its view binding [B] (see [PresenterFragment]). */
abstract class BaseFragment2<PM : Presenter, B : Any>(layoutId: Int = 0) : PresenterFragment<PM, B>(layoutId)
