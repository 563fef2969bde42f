package base

import presentation.Presenter

/** A presenter dialog typed by its presenter [P] and view binding [B] (see [PresenterFragment]). */
abstract class BaseDialog<P : Presenter, B : Any>(layoutId: Int = 0) : PresenterFragment<P, B>(layoutId)
