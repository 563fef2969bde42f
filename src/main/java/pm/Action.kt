package pm

import presentation.PresenterProperty

/** A view's action to its presenter (see [PresenterProperty]). */
typealias Action<T> = PresenterProperty<T>
