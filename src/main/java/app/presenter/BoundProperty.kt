package app.presenter

import presentation.PresenterProperty

/** An action property a presenter makes with BindingHelper.bind: the presenter's PresenterProperty. */
typealias BoundProperty<T> = PresenterProperty<T>
